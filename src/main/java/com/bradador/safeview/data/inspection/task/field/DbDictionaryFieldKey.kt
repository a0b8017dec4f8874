/*
 * Enumerates dictionary-backed field keys, each using its constant name as its string key.
 */
package com.bradador.safeview.data.inspection.task.field

enum class DbDictionaryFieldKey : DictionaryFieldKey {
    PscCodeKey,
    QhseCodeKey,
    DepartmentKey,
    EvidenceRequiredKey,
    CrewKey,
    AuditorKey,
    ;

    override val stringKey: String = name
}
