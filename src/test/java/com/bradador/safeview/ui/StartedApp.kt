package com.bradador.safeview.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.database.DatabaseFactory
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.SqlDriverProvider
import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import java.time.Duration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as a screen test meets it: the database file the app opens, and view models built by the app's Dagger
 * component for a screen's navigation arguments. The main looper, where view models work, runs while a test waits.
 */
class StartedApp {
    val db = DatabaseFactory().createDatabase(SqlDriverProvider(RuntimeEnvironment.getApplication()))
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    /**
     * Stores inspection i1 of a vessel, with the given weight sum and weighted score sum.
     */
    fun storeInspection(weightSum: Int, weightedScoreSum: Int) = db.transaction {
        db.vesselsQueries.upsertVesselType(VesselTypeDbo(1, "Tanker"))
        db.vesselsQueries.upsertVessel(VesselDbo(7, "IMO1", "TG1", "Aurora", 1))
        db.inspectionsQueries.insertOrUpdate(InspectionDbo("i1", "VIR", "tpl", InspectionTemplateType.VIR, 7, "Jane", "u1",
            LocalDateTime(2026, 12, 1, 9, 0), InspectionType2.Port, if (weightSum == 0) 0.0 else weightedScoreSum / weightSum.toDouble(),
            weightedScoreSum, weightSum, true, null, null, null, null, false, InspectionStatus.IN_PROGRESS))
    }

    fun <T : ViewModel> viewModel(type: Class<T>, vararg arguments: Pair<String, Any>): T {
        val creator = EntryPoints.get(activity, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
        val component = creator.viewModelComponentBuilder.savedStateHandle(SavedStateHandle(mapOf(*arguments))).build()
        val map = EntryPoints.get(component, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java).hiltViewModelMap
        return type.cast(map.getValue(type.name).get())
    }

    /**
     * Waits until [state], watched as a screen watches it, holds content that passes [check].
     */
    fun <T : Any> ViewModel.await(state: StateFlow<Lce<T>>, check: (T) -> Boolean = { true }): T {
        viewModelScope.launch { state.collect {} }
        return until { (state.value as? Lce.Success)?.data?.takeIf(check) }
    }

    fun <T : Any> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
