/*
 * Marks dictionary-valued keys; being sealed, its implementers must stay within this package and
 * module.
 */
package com.bradador.safeview.data.inspection.task.field

sealed interface DictionaryFieldKey : TaskFieldKey
