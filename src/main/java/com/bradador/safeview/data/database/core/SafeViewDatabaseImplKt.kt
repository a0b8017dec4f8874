/*
 * Exposes the generated SQLDelight database implementation through extensions on the
 * SafeViewDatabase class reference, so callers get its schema and build instances without naming
 * SafeViewDatabaseImpl. The JvmName annotation fixes the facade class name that Java callers see.
 */
@file:JvmName("SafeViewDatabaseImplKt")

package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.CertificateTaskDbo
import com.bradador.safeview.data.database.ChecklistTaskDbo
import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.LastSyncDbo
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.TenantConfigDbo
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Hands back the implementation's Schema object; a SqlDriver is normally built with it so the
 * tables exist when queries run.
 */
internal val KClass<SafeViewDatabase>.schema: SqlDriver.Schema
  get() = SafeViewDatabaseImpl.Schema

/**
 * Passes the driver and one column adapter per table to SafeViewDatabaseImpl, in this exact order;
 * the adapters convert custom column types, so each must belong to its own table.
 */
internal fun KClass<SafeViewDatabase>.newInstance(
  driver: SqlDriver,
  CertificateTaskDboAdapter: CertificateTaskDbo.Adapter,
  ChecklistTaskDboAdapter: ChecklistTaskDbo.Adapter,
  DefectDboAdapter: DefectDbo.Adapter,
  FormDboAdapter: FormDbo.Adapter,
  InspectionDboAdapter: InspectionDbo.Adapter,
  LastSyncDboAdapter: LastSyncDbo.Adapter,
  NonConformityDboAdapter: NonConformityDbo.Adapter,
  SectionDboAdapter: SectionDbo.Adapter,
  TaskDboAdapter: TaskDbo.Adapter,
  TaskResultsDboAdapter: TaskResultsDbo.Adapter,
  TenantConfigDboAdapter: TenantConfigDbo.Adapter,
): SafeViewDatabase = SafeViewDatabaseImpl(
  driver,
  CertificateTaskDboAdapter,
  ChecklistTaskDboAdapter,
  DefectDboAdapter,
  FormDboAdapter,
  InspectionDboAdapter,
  LastSyncDboAdapter,
  NonConformityDboAdapter,
  SectionDboAdapter,
  TaskDboAdapter,
  TaskResultsDboAdapter,
  TenantConfigDboAdapter
)
