/*
 * Converts dictionary entries between three shapes. GraphQL response items from the causes and
 * defect dictionary queries become database rows through toDbo. Stored rows become domain models
 * through the to-named functions. Each converter copies fields one to one without checks or
 * defaults.
 */
@file:JvmName("DictionaryMapperKt")

package com.bradador.safeview.data.dictionary

import com.bradador.safeview.data.database.DepartmentDbo
import com.bradador.safeview.data.database.EvidenceRequiredDbo
import com.bradador.safeview.data.database.ImmediateCauseDbo
import com.bradador.safeview.data.database.MeasureDbo
import com.bradador.safeview.data.database.PscCodeDbo
import com.bradador.safeview.data.database.QhseCodeDbo
import com.bradador.safeview.data.database.RootCauseDbo
import com.bradador.safeview.data.database.VerificationOfActionsDbo
import com.bradador.safeview.data.network.graphql.CausesDictionaryQuery
import com.bradador.safeview.data.network.graphql.DefectDictionaryQuery

internal fun MeasureDbo.toMeasure(): Measure = Measure(name)

/**
 * The domain constructor gets name second, while the row type receives it last; arguments are
 * positional, so moving one would store values in the wrong fields.
 */
internal fun ImmediateCauseDbo.toImmediateCause(): ImmediateCause {
  return ImmediateCause(id, name, type, number)
}

internal fun RootCauseDbo.toRootCause(): RootCause {
  return RootCause(id, name, type, number)
}

internal fun CausesDictionaryQuery.Root_cause.toDbo(): RootCauseDbo {
  return RootCauseDbo(id, type, number, name)
}

internal fun CausesDictionaryQuery.Verification_action.toDbo(): VerificationOfActionsDbo {
  return VerificationOfActionsDbo(name)
}

internal fun CausesDictionaryQuery.Immediate_cause.toDbo(): ImmediateCauseDbo {
  return ImmediateCauseDbo(id, type, number, name)
}

internal fun CausesDictionaryQuery.Measure.toDbo(): MeasureDbo {
  return MeasureDbo(name)
}

/**
 * All five PSC fields pass through in the same order both ways, including order_as_pdf, so a new
 * column must be added on both sides.
 */
internal fun DefectDictionaryQuery.Psc_code.toDbo(): PscCodeDbo {
  return PscCodeDbo(code, type, description, category, order_as_pdf)
}

internal fun DefectDictionaryQuery.Qhse_code.toDbo(): QhseCodeDbo {
  return QhseCodeDbo(code, description)
}

internal fun DefectDictionaryQuery.Department.toDbo(): DepartmentDbo {
  return DepartmentDbo(name)
}

internal fun DefectDictionaryQuery.Evidence_required.toDbo(): EvidenceRequiredDbo {
  return EvidenceRequiredDbo(name)
}

internal fun PscCodeDbo.toPscCode(): PscCode {
  return PscCode(code, type, description, category, order_as_pdf)
}

internal fun QhseCodeDbo.toQhseCode(): QhseCode {
  return QhseCode(code, description)
}
