package com.weldero.android.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable: it travels as an Intent extra keyed by its class name. Column1 is the joining date.
 */
data class MemberReport(
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("MemID")
    var memID: String = "",
    @SerializedName("Mobile")
    var mobile: String = "",
    @SerializedName("Email")
    var email: String = "",
    @SerializedName("Gender")
    var gender: String = "",
    @SerializedName("Age")
    var age: String = "",
    @SerializedName("Company")
    var company: String = "",
    @SerializedName("State")
    var state: String = "",
    @SerializedName("City")
    var city: String = "",
    @SerializedName("Address1")
    var address1: String = "",
    @SerializedName("PanNumber")
    var panNumber: String = "",
    @SerializedName("NameOnPANCard")
    var nameOnPANCard: String = "",
    @SerializedName("UserId")
    var userId: String = "",
    @SerializedName("Status")
    var status: String = "",
    @SerializedName("SponsorId")
    var sponsorId: String = "",
    @SerializedName("Column1")
    var column1: String = "",
    @SerializedName("Minbal")
    var minbal: Double = 0.0,
    @SerializedName("Capping")
    var capping: String = "",
    @SerializedName("Post")
    var post: String = "",
    @SerializedName("Balance")
    var balance: Double = 0.0
) : Serializable
