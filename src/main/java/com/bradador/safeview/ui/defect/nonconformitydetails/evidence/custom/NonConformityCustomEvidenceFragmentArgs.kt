/*
 * Holds the screen's single navigation argument and converts it to and from a Bundle under the key
 * "args". Both directions decide between Parcelable and Serializable by checking
 * CustomEvidenceArgs at runtime. Both throw UnsupportedOperationException when it is neither, so
 * toBundle and fromBundle agree on how the value is stored.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class NonConformityCustomEvidenceFragmentArgs(
    val args: CustomEvidenceArgs
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomEvidenceArgs::class.java)) {
            result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomEvidenceArgs::class.java)) {
            result.putSerializable("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(
                CustomEvidenceArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NonConformityCustomEvidenceFragmentArgs {
            // The class loader is set so the bundle can rebuild the app's own argument class when
            // it unmarshals the value.
            bundle.classLoader = NonConformityCustomEvidenceFragmentArgs::class.java.classLoader
            // A missing key is an error because the argument has no default.
            if (!bundle.containsKey("args")) {
                throw IllegalArgumentException(
                    "Required argument \"args\" is missing and does not have an android:defaultValue"
                )
            }

            val args = if (!Parcelable::class.java.isAssignableFrom(CustomEvidenceArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(CustomEvidenceArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    CustomEvidenceArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A key that is present but holds null yields null here, and the elvis branch
                // rejects it.
                bundle.get("args") as CustomEvidenceArgs?
                    ?: throw IllegalArgumentException(
                        "Argument \"args\" is marked as non-null but was passed a null value."
                    )
            }

            return NonConformityCustomEvidenceFragmentArgs(args)
        }
    }
}
