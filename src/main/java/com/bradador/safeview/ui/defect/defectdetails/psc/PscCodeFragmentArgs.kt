/*
 * Converts the one required navigation argument, the defect id, between a Bundle and a typed
 * value. toBundle and fromBundle share the "defectId" key, so changing it in only one place breaks
 * the round trip.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc

import android.os.Bundle
import androidx.navigation.NavArgs

data class PscCodeFragmentArgs(
  val defectId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("defectId", this.defectId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PscCodeFragmentArgs {
      bundle.classLoader = PscCodeFragmentArgs::class.java.classLoader
      val __defectId : String?
      if (bundle.containsKey("defectId")) {
        __defectId = bundle.getString("defectId")
        if (__defectId == null) {
          throw IllegalArgumentException("Argument \"defectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"defectId\" is missing and does not have an android:defaultValue")
      }
      return PscCodeFragmentArgs(__defectId)
    }
  }
}
