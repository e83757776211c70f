// Stand-in for the strongSwan VPN engine's profile store: keeps VpnProfiles in an SQLite table.
package org.strongswan.android.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.UUID

/**
 * Keeps VpnProfiles as rows of an SQLite table, usable between open() and close(). This stub
 * stores only these eight settings and its onUpgrade does nothing, while strongSwan's class keeps
 * many more settings and migrates its table.
 */
class VpnProfileDataSource(context: Context) {

    private val helper = object : SQLiteOpenHelper(context, "strongswan.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE vpnprofile (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, " +
                    "local_id INTEGER, name TEXT, gateway TEXT, remote_id TEXT, username TEXT, " +
                    "password TEXT, vpn_type TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    private lateinit var database: SQLiteDatabase

    fun open() {
        database = helper.writableDatabase
    }

    fun close() {
        helper.close()
    }

    val allVpnProfiles: List<VpnProfile>
        get() = query(null, null)

    /** The stored profile with this uuid (as a string), or null. */
    fun getVpnProfile(uuid: String): VpnProfile? = query("uuid = ?", arrayOf(uuid)).firstOrNull()

    fun insertProfile(profile: VpnProfile): VpnProfile {
        // A failed insert throws here, where strongSwan's insertProfile returns null.
        database.insertOrThrow("vpnprofile", null, ContentValues().apply {
            put("uuid", profile.uuid.toString())
            put("local_id", profile.localId)
            put("name", profile.name)
            put("gateway", profile.gateway)
            put("remote_id", profile.remoteId)
            put("username", profile.username)
            put("password", profile.password)
            put("vpn_type", profile.vpnType?.name)
        })
        return profile
    }

    fun deleteVpnProfile(profile: VpnProfile) {
        database.delete("vpnprofile", "uuid = ?", arrayOf(profile.uuid.toString()))
    }

    private fun query(selection: String?, args: Array<String>?): List<VpnProfile> =
        database.query("vpnprofile", null, selection, args, null, null, "_id").use { cursor ->
            generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList()
        }

    private fun read(cursor: Cursor) = VpnProfile().apply {
        uuid = UUID.fromString(cursor.getString(cursor.getColumnIndexOrThrow("uuid")))
        localId = cursor.getInt(cursor.getColumnIndexOrThrow("local_id"))
        name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        gateway = cursor.getString(cursor.getColumnIndexOrThrow("gateway"))
        remoteId = cursor.getString(cursor.getColumnIndexOrThrow("remote_id"))
        username = cursor.getString(cursor.getColumnIndexOrThrow("username"))
        password = cursor.getString(cursor.getColumnIndexOrThrow("password"))
        vpnType = cursor.getString(cursor.getColumnIndexOrThrow("vpn_type"))?.let(VpnType::valueOf)
    }
}
