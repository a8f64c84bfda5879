/*
 * Lists the three tabs that MainViewModel can select, starting at HOME.
 */
package com.prilavia.metapass.main

enum class NavTabItem {
    HOME,
    CERTIFICATION,
    SETTING,
}
