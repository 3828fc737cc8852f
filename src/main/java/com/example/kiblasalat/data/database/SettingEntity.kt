package com.example.kiblasalat.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored setting: a key and its value as text.
 */
@Entity(tableName = "settings")
data class SettingEntity(
    @PrimaryKey val key: String,
    val value: String
)
