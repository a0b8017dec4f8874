/*
 * Carries the single argument defectId to the evidence fragment, and converts it to and from a
 * Bundle under the key "defectId". fromBundle throws IllegalArgumentException when the key is
 * missing or its value is null, so every instance it returns holds a non-null id.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

import android.os.Bundle
import androidx.navigation.NavArgs

data class NonConformityEvidenceFragmentArgs(
  val defectId: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("defectId", this.defectId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NonConformityEvidenceFragmentArgs {
      // Lets the Bundle unparcel its values using this app's class loader.
      bundle.classLoader = NonConformityEvidenceFragmentArgs::class.java.classLoader
      val __defectId : String?
      if (bundle.containsKey("defectId")) {
        __defectId = bundle.getString("defectId")
        if (__defectId == null) {
          throw IllegalArgumentException("Argument \"defectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"defectId\" is missing and does not have an android:defaultValue")
      }
      return NonConformityEvidenceFragmentArgs(__defectId)
    }
  }
}
