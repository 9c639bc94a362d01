/*
 * Navigation arguments for VideoActivity, holding one clock offset under the "offset" key.
 * toBundle and fromBundle convert it in each direction.
 */
package com.tormetix.together.view.activity

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoActivityArgs(val offset: Long=Long.MAX_VALUE) : NavArgs {
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putLong("offset", this.offset)
    return __outBundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoActivityArgs {
      bundle.setClassLoader(VideoActivityArgs::class.java.classLoader)
      val __offset : Long
      if (bundle.containsKey("offset")) {
        __offset = bundle.getLong("offset")
      } else {
        // A missing key gives Long.MAX_VALUE, so any SNTP offset that parses will replace it.
        __offset = java.lang.Long.MAX_VALUE 
      }
      return VideoActivityArgs(__offset)
    }
  }
}
