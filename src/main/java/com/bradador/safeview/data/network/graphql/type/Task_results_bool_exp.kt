/*
 * Describes a filter on "task_results" rows as a GraphQL input object, where each field wraps a
 * comparison or nested boolean expression in Input so that unset fields can be told apart from
 * fields set to null. The marshaller walks the fields in declaration order and, for each one
 * marked defined, writes it under its GraphQL name. Nested values write themselves through their
 * own marshaller. The _and, _or and _not fields hold further Task_results_bool_exp values, so a
 * filter can nest to any depth and is serialized recursively.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter rows from the table "task_results".
 */
data class Task_results_bool_exp(val _and:
    Input<List<Task_results_bool_exp>?> = Input.absent(),
    val _not: Input<Task_results_bool_exp?> = Input.absent(),
    val _or: Input<List<Task_results_bool_exp>?> =
    Input.absent(), val either_yes_no: Input<Boolean_comparison_exp?> = Input.absent(),
    val group_id: Input<String_comparison_exp?> = Input.absent(), val id:
    Input<Uuid_comparison_exp?> = Input.absent(), val name: Input<String_comparison_exp?> =
    Input.absent(), val not_applicable: Input<Boolean_comparison_exp?> = Input.absent(),
    val record_id: Input<Int_comparison_exp?> = Input.absent(), val result_bool:
    Input<Boolean_comparison_exp?> = Input.absent(), val result_crew:
    Input<String_comparison_exp?> = Input.absent(), val result_date: Input<Date_comparison_exp?>
    = Input.absent(), val result_dateTime: Input<Timestamptz_comparison_exp?> = Input.absent(),
    val result_decimal: Input<Float8_comparison_exp?> = Input.absent(), val result_id:
    Input<String_comparison_exp?> = Input.absent(), val result_integer:
    Input<Int_comparison_exp?> = Input.absent(), val result_port: Input<String_comparison_exp?>
    = Input.absent(), val result_score: Input<Int_comparison_exp?> = Input.absent(), val
    result_text: Input<String_comparison_exp?> = Input.absent(), val result_type:
    Input<Task_result_types_enum_comparison_exp?> = Input.absent(), val result_vessel:
    Input<Int_comparison_exp?> = Input.absent(), val section: Input<String_comparison_exp?> =
    Input.absent(), val task: Input<Tasks_bool_exp?> = Input.absent(), val task_id:
    Input<Uuid_comparison_exp?> = Input.absent(), val task_result_type:
    Input<Task_result_types_bool_exp?> = Input.absent()) : InputType
    { override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_and.defined) { writer.writeList("_and", _and.value?.let { _andInput -> InputFieldWriter.ListWriter{
    // For a defined _and, a null list value makes let yield null, so writeList gets null instead
    // of a ListWriter; otherwise each element is written as an object through its own marshaller,
    // recursing into nested expressions.
    listItemWriter -> _andInput.forEach { _andItem -> listItemWriter.writeObject(_andItem?.marshaller()) } } }) }
    // _not takes a single nested expression rather than a list; if it is defined but holds null,
    // writeObject gets null, because the safe call skips marshaller().
    if (_not.defined) { writer.writeObject("_not", _not.value?.marshaller()) }; if (_or.defined)
    { writer.writeList("_or", _or.value?.let { _orInput -> InputFieldWriter.ListWriter{ listItemWriter ->
    _orInput.forEach { _orItem -> listItemWriter.writeObject(_orItem?.marshaller()) } } }) }; if
    (either_yes_no.defined) { writer.writeObject("either_yes_no", either_yes_no.value?.marshaller
    ()) }; if (group_id.defined) { writer.writeObject("group_id", group_id.value?.marshaller()) }
    // Each scalar column follows the same pattern: the typed comparison object
    // (Uuid_comparison_exp here) supplies the inner fields, and this marshaller only picks the
    // key.
    if (id.defined) { writer.writeObject("id", id.value?.marshaller()) }; if (name.defined) {
    // The defined check is what keeps defaults out of the output: Input.absent() is never written.
    // For example, setting only name leaves the other 24 fields unwritten.
    writer.writeObject("name", name.value?.marshaller()) }; if (not_applicable.defined) { writer
    .writeObject("not_applicable", not_applicable.value?.marshaller()) }; if (record_id.defined) {
    // record_id, result_integer, result_score and result_vessel all use Int_comparison_exp, yet
    // each is written under its own key.
    writer.writeObject("record_id", record_id.value?.marshaller()) }; if (result_bool.defined) {
    // Boolean columns (either_yes_no, not_applicable, result_bool) share Boolean_comparison_exp.
    writer.writeObject("result_bool", result_bool.value?.marshaller()) }; if (result_crew.defined)
    { writer.writeObject("result_crew", result_crew.value?.marshaller()) }; if (result_date
    .defined) { writer.writeObject("result_date", result_date.value?.marshaller()) }; if
    (result_dateTime.defined) { writer.writeObject("result_dateTime",
    result_dateTime.value?.marshaller()) }; if (result_decimal.defined) { writer.writeObject(
    "result_decimal", result_decimal.value?.marshaller()) }; if (result_id.defined) { writer
    .writeObject("result_id", result_id.value?.marshaller()) }; if (result_integer.defined) {
    // Write order follows declaration order, not any order of values set by the caller.
    writer.writeObject("result_integer", result_integer.value?.marshaller()) }; if
    (result_port.defined) { writer.writeObject("result_port", result_port.value?.marshaller())
    }; if (result_score.defined) { writer.writeObject("result_score",
    result_score.value?.marshaller()) }; if (result_text.defined) { writer.writeObject("result_text"
    , result_text.value?.marshaller()) }; if (result_type.defined) { writer.writeObject(
    "result_type", result_type.value?.marshaller()) }; if (result_vessel.defined) { writer
    .writeObject("result_vessel", result_vessel.value?.marshaller()) }; if (section.defined) {
    // task and task_result_type nest other bool_exp types, so their marshallers recurse into those
    // types' fields rather than into a comparison.
    writer.writeObject("section", section.value?.marshaller()) }; if (task.defined) { writer
    .writeObject("task", task.value?.marshaller()) }; if (task_id.defined) { writer.writeObject(
    "task_id", task_id.value?.marshaller()) }; if (task_result_type.defined) { writer
    .writeObject("task_result_type", task_result_type.value?.marshaller()) } } 
}
