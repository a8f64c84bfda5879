package com.prilavia.metapass.api.authAPI.model

/**
 * The registry's "response" block of an AA. The app reads none of its fields.
 */
class ResponseDataVo
