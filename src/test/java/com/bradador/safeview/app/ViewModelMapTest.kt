/*
 * Starts MainActivity under Robolectric and builds a view model component from the activity's Hilt
 * entry point. It then checks the map of view model providers against the set of keys and against
 * the classes the providers create. This catches a view model that is registered in only one of
 * the two places, or under the wrong name.
 */
package com.bradador.safeview.app

import androidx.lifecycle.SavedStateHandle
import com.bradador.safeview.ui.MainActivity
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Dagger component, started from the manifest's application and activity, builds every view model in its map.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelMapTest {
    @Test
    fun `the component builds every view model in its map`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val creator = EntryPoints.get(activity, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
        val component = creator.viewModelComponentBuilder.savedStateHandle(SavedStateHandle()).build()
        val map = EntryPoints.get(component, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java).hiltViewModelMap

        // This count must change whenever a view model is added or removed.
        assertEquals(31, map.size)
        assertEquals(creator.viewModelKeys, map.keys)
        // Every provider is invoked, so each view model is actually constructed with its
        // dependencies.
        map.forEach { (key, provider) -> assertEquals(key, provider.get().javaClass.name) }
    }
}
