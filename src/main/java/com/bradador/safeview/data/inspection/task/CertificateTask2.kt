/*
 * Sealed base for certificate tasks, so a when over its subclasses can be exhaustive.
 */
package com.bradador.safeview.data.inspection.task

sealed class CertificateTask2 {
    abstract val definition: TaskDefinition
    abstract val isNotApplicable: Boolean
    abstract val originalOnBoard: Boolean?
    abstract val electronicCopyOnBoard: Boolean?
}
