package com.prilavia.metapass.customui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The certification card pager. The layout gives it its side padding, so with clipToPadding off
 * the neighbouring cards show at the edges.
 */
class CarouselViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
