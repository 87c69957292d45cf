package com.sydadex.alphaguide.base

import android.annotation.SuppressLint

/**
 * Base for the activities that host map and location screens.
 */
@SuppressLint("Registered")
open class BaseMapActivity : BaseActivity()
