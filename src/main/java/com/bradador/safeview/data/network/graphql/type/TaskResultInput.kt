/*
 * Builds the input object for a GraphQL task result and serializes it into a request's variables.
 * Callers must supply only `id` and `result_type`; every other field defaults to an absent
 * `Input`. When Apollo serializes the request, `marshaller()` writes the two required fields
 * unconditionally and each optional field only when its `Input` is defined, so unset fields are
 * left out of the payload entirely.
 */
package com.bradador.safeview.data.network.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The `result_*` fields are one property per value kind, each mapped to its own GraphQL field; the
 * shown code does not check that any one of them matches `result_type`.
 */
data class TaskResultInput(
    val either_yes_no: Input<Boolean> = Input.absent(),
    val group_id: Input<String> = Input.absent(),
    val id: String,
    val name: Input<String> = Input.absent(),
    val not_applicable: Input<Boolean> = Input.absent(),
    val record_id: Input<Int> = Input.absent(),
    val result_bool: Input<Boolean> = Input.absent(),
    val result_crew: Input<String> = Input.absent(),
    val result_date: Input<Any> = Input.absent(),
    val result_dateTime: Input<Any> = Input.absent(),
    val result_decimal: Input<Any> = Input.absent(),
    val result_id: Input<String> = Input.absent(),
    val result_integer: Input<Int> = Input.absent(),
    val result_port: Input<String> = Input.absent(),
    val result_score: Input<Int> = Input.absent(),
    val result_text: Input<String> = Input.absent(),
    val result_type: String,
    val result_vessel: Input<Int> = Input.absent(),
    val section: Input<String> = Input.absent()
) : InputType {
    /**
     * Fields are written in declaration order, each through the writer method for its GraphQL
     * type. A defined `Input` is written even if it carries null, which lets a caller send an
     * explicit null rather than omitting the field.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
        if (either_yes_no.defined) {
            writer.writeBoolean("either_yes_no", either_yes_no.value)
        }
        if (group_id.defined) {
            writer.writeString("group_id", group_id.value)
        }
        // `id` is a plain `String` but is sent as the UUID custom scalar, so the client's adapter
        // for that scalar decides how it is encoded.
        writer.writeCustom("id", CustomType.UUID, id)
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (not_applicable.defined) {
            writer.writeBoolean("not_applicable", not_applicable.value)
        }
        if (record_id.defined) {
            writer.writeInt("record_id", record_id.value)
        }
        if (result_bool.defined) {
            writer.writeBoolean("result_bool", result_bool.value)
        }
        if (result_crew.defined) {
            writer.writeString("result_crew", result_crew.value)
        }
        if (result_date.defined) {
            // The three custom-scalar results are typed `Any`, so the compiler accepts any object
            // here; the DATE, TIMESTAMPTZ and FLOAT8 adapters determine what actually serializes.
            writer.writeCustom("result_date", CustomType.DATE, result_date.value)
        }
        if (result_dateTime.defined) {
            writer.writeCustom("result_dateTime", CustomType.TIMESTAMPTZ, result_dateTime.value)
        }
        if (result_decimal.defined) {
            writer.writeCustom("result_decimal", CustomType.FLOAT8, result_decimal.value)
        }
        if (result_id.defined) {
            writer.writeString("result_id", result_id.value)
        }
        if (result_integer.defined) {
            writer.writeInt("result_integer", result_integer.value)
        }
        if (result_port.defined) {
            writer.writeString("result_port", result_port.value)
        }
        if (result_score.defined) {
            writer.writeInt("result_score", result_score.value)
        }
        if (result_text.defined) {
            writer.writeString("result_text", result_text.value)
        }
        // Like `id`, this is required, so it is written without a `defined` check.
        writer.writeString("result_type", result_type)
        if (result_vessel.defined) {
            writer.writeInt("result_vessel", result_vessel.value)
        }
        if (section.defined) {
            writer.writeString("section", section.value)
        }
    }
}
