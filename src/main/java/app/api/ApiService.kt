/*
 * Declares the app's server requests as a Retrofit interface, which ApiClient turns into a live
 * service; each @POST path resolves under the current domain's base URL. Every method returns a
 * cold Observable: nothing is sent until subscription, and each subscription sends the request
 * again. With the synchronous call adapter that ApiClient installs, the request runs on the
 * subscribing thread, so callers must subscribe off the main thread. The reply body is decoded by
 * Gson into the declared type, and a non-2xx status arrives as an onError HttpException rather
 * than as an item.
 */
package app.api

import app.dialog.ApiConstants
import com.weldero.android.aeps.models.AepsRequestModel
import com.weldero.android.aeps.models.AepsResp
import com.weldero.android.aeps.models.EKycOtpValidate
import com.weldero.android.aeps.models.EKycRequest
import com.weldero.android.aeps.models.UserPassword
import com.weldero.android.models.AepsBankList
import com.weldero.android.models.AppConfiguration
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.UpiHistoryResponse
import com.weldero.android.models.Balance
import com.weldero.android.models.UpiConfig
import com.weldero.android.models.Dmt
import com.weldero.android.models.FetchedBill
import com.weldero.android.models.KycStatus
import com.weldero.android.models.Login
import com.weldero.android.models.MemberReport
import com.weldero.android.models.OperatorInfo
import com.weldero.android.models.PayBillResponse
import com.weldero.android.models.Register
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's server calls. Each call posts to a path named after its method; plain arguments go as
 * form fields, body objects as JSON with the credentials beside them in headers.
 */
interface ApiService {

    // Start and account

    @FormUrlEncoded
    @POST("getSplashData")
    fun getSplashData(
        @Field("appVersion") appVersion: String,
        @Field("platform") platform: String
    ): Observable<BaseResponse>

    /**
     * This call obtains a session rather than using one, so it carries no token, only the
     * credentials, role, device, source and otp. Every field is non-null, so a sign-in without an
     * OTP still has to pass a string for otp. roleType is an Int and goes into the form as its
     * decimal text. The reply decodes as Login, not the shared BaseResponse.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("role") role: String,
        @Field("deviceId") deviceId: String,
        @Field("roleType") roleType: Int,
        @Field("source") source: String,
        @Field("otp") otp: String
    ): Observable<Login>

    /**
     * The only credential sent beside the mobile is apiKey, with no userId or token. The reply
     * shares the Register type with register, and any field the server leaves out of this reply is
     * left unfilled by Gson.
     */
    @FormUrlEncoded
    @POST("submitMobile")
    fun submitMobile(
        @Field("mobile") mobile: String,
        @Field("apiKey") apiKey: String
    ): Observable<Register>

    /**
     * Both the current and the new password travel as plain form fields beside userId and token.
     * Retrofit URL-encodes each value, so characters such as & or = in a password arrive intact.
     * Nothing in this declaration compares or checks the two passwords.
     */
    @FormUrlEncoded
    @POST("changePassword")
    fun changePassword(
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("currentPassword") currentPassword: String,
        @Field("newPassword") newPassword: String
    ): Observable<BaseResponse>

    /**
     * The request is keyed only by domain, with no session fields. getStateList, by contrast, asks
     * by memberId.
     */
    @FormUrlEncoded
    @POST("getStates")
    fun getStates(@Field("domain") domain: String): Observable<BaseResponse>

    /**
     * The account form goes without userId or token, with only deviceId beside the entered data.
     * stateId is sent alongside the state name. Every parameter is a non-null String, so an
     * optional input such as referralCode must be passed as an empty string, which the server then
     * receives as a present but empty field.
     */
    @FormUrlEncoded
    @POST("register")
    fun register(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("mobile") mobile: String,
        @Field("email") email: String,
        @Field("gender") gender: String,
        @Field("age") age: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("address") address: String,
        @Field("stateId") stateId: String,
        @Field("referralCode") referralCode: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String
    ): Observable<Register>

    // Dashboard

    @FormUrlEncoded
    @POST("getBalance")
    fun getBalance(
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String
    ): Observable<Balance>

    /** The member's settings: web-apps tile, ads and the alert for its user type. */
    @FormUrlEncoded
    @POST("getAppConfiguration")
    fun getAppConfiguration(
        @Field("userType") userType: String,
        @Field("userId") userId: String,
        @Field("token") token: String
    ): Observable<AppConfiguration>

    /** DataList: the banners (Banners). */
    @FormUrlEncoded
    @POST("getBanners")
    fun getBanners(
        @Field("userId") userId: String,
        @Field("token") token: String
    ): Observable<BaseResponse>

    /** The money-transfer page of DMR gateway 1 or 2. */
    @FormUrlEncoded
    @POST("getDmrGateway")
    fun getDmrGateway(
        @Field("gateway") gateway: Int,
        @Field("userId") userId: String,
        @Field("token") token: String
    ): Observable<Dmt>

    // Members

    @FormUrlEncoded
    @POST("getGroupList")
    fun getGroupList(
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("memberId") memberId: String,
        @Field("token") token: String
    ): Observable<BaseResponse>

    /**
     * The request asks by memberId alone, with no token or deviceId. The list comes back inside
     * the shared BaseResponse, so the caller picks it out of the reply.
     */
    @FormUrlEncoded
    @POST("getStateList")
    fun getStateList(@Field("memberId") memberId: String): Observable<BaseResponse>

    /** The member's fields in form order; address2 is sent empty by the caller. */
    @FormUrlEncoded
    @POST("updateMember")
    fun updateMember(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("childMemberId") childMemberId: String,
        @Field("mobile") mobile: String,
        @Field("email") email: String,
        @Field("gender") gender: String,
        @Field("age") age: String,
        @Field("company") company: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("address") address: String,
        @Field("address2") address2: String,
        @Field("panNumber") panNumber: String,
        @Field("nameOnPan") nameOnPan: String,
        @Field("group") group: String,
        @Field("memberUserId") memberUserId: String,
        @Field("status") status: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String
    ): Observable<BaseResponse>

    /**
     * This call differs from updateMember by carrying memberPassword and by leaving out
     * childMemberId, address2 and status. The caller's own userId, token, deviceId and appVersion
     * come last in both calls.
     */
    @FormUrlEncoded
    @POST("addMember")
    fun addMember(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("mobile") mobile: String,
        @Field("email") email: String,
        @Field("gender") gender: String,
        @Field("age") age: String,
        @Field("company") company: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("address") address: String,
        @Field("panNumber") panNumber: String,
        @Field("nameOnPan") nameOnPan: String,
        @Field("group") group: String,
        @Field("memberUserId") memberUserId: String,
        @Field("memberPassword") memberPassword: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String
    ): Observable<BaseResponse>

    /** Answers a plain JSON array of members. */
    @FormUrlEncoded
    @POST("getMemberReport")
    fun getMemberReport(
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("format") format: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<MutableList<MemberReport>>

    /** Answers a plain JSON array of members. */
    @FormUrlEncoded
    @POST("searchMember")
    fun searchMember(
        @Field("memberId") memberId: String,
        @Field("mobile") mobile: String
    ): Observable<MutableList<MemberReport>>

    /** The signed-in member's downline; role: a role without spaces, "" for all. */
    @FormUrlEncoded
    @POST("getMemberList")
    fun getMemberList(
        @Field("role") role: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    /** memberId: the downline member whose wallet is asked for. */
    @FormUrlEncoded
    @POST("getMemberBalance")
    fun getMemberBalance(
        @Field("memberId") memberId: String,
        @Field("userId") userId: String,
        @Field("token") token: String
    ): Observable<Balance>

    /** Moves amount from the caller's wallet to the wallet of toMemberId; pin is the caller's transaction PIN. */
    @FormUrlEncoded
    @POST("transferFund")
    fun transferFund(
        @Field("toMemberId") toMemberId: String,
        @Field("amount") amount: String,
        @Field("pin") pin: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    // Fund request and report

    /** The banks (or, for an empty requestTo, the payees) a fund request can go to. */
    @FormUrlEncoded
    @POST("getRequestFundBanks")
    fun getRequestFundBanks(
        @Field("requestTo") requestTo: String,
        @Field("token") token: String,
        @Field("deviceToken") deviceToken: String,
        @Field("appVersion") appVersion: String,
        @Field("platform") platform: String
    ): Observable<BaseResponse>

    /**
     * The fields are exactly those of getRequestFundBanks, posted to a different path. Like that
     * call, it identifies the caller by token and deviceToken with no userId. The deposit details
     * are sent only by submitFundRequest.
     */
    @FormUrlEncoded
    @POST("requestFund")
    fun requestFund(
        @Field("requestTo") requestTo: String,
        @Field("token") token: String,
        @Field("deviceToken") deviceToken: String,
        @Field("appVersion") appVersion: String,
        @Field("platform") platform: String
    ): Observable<BaseResponse>

    /** Places a fund request. requestTo: the payee role; bankId: the chosen bank's value, "" with manual bank details; depositDate: dd/MM/yyyy. */
    @FormUrlEncoded
    @POST("submitFundRequest")
    fun submitFundRequest(
        @Field("requestTo") requestTo: String,
        @Field("paymentMode") paymentMode: String,
        @Field("bankId") bankId: String,
        @Field("bankName") bankName: String,
        @Field("bankBranch") bankBranch: String,
        @Field("accountNo") accountNo: String,
        @Field("payerAccount") payerAccount: String,
        @Field("amount") amount: String,
        @Field("depositDate") depositDate: String,
        @Field("refNo") refNo: String,
        @Field("remark") remark: String,
        @Field("token") token: String,
        @Field("deviceToken") deviceToken: String,
        @Field("appVersion") appVersion: String,
        @Field("platform") platform: String
    ): Observable<BaseResponse>

    /**
     * Unlike the fund-request calls above, this one identifies the caller by userId, token and
     * deviceId rather than by token and deviceToken. format is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("getFundReport")
    fun getFundReport(
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("format") format: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String
    ): Observable<BaseResponse>

    // Prepaid

    @FormUrlEncoded
    @POST("lookupOperator")
    fun lookupOperator(
        @Field("number") number: String,
        @Field("apiKey") apiKey: String
    ): Observable<OperatorInfo>

    /**
     * Authentication is the apiKey and apiToken pair rather than a session. getPostpaidOperators
     * takes the same three fields, and both return the list inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("fetchOperators")
    fun fetchOperators(
        @Field("format") format: String,
        @Field("apiKey") apiKey: String,
        @Field("apiToken") apiToken: String
    ): Observable<BaseResponse>

    /**
     * Only number, amount, operator and circle have no default; the other five read ApiConstants
     * getters. Kotlin evaluates those defaults at each call, so recharge(n, a, o, c) sends nine
     * fields, the last five taken from ApiConstants at that moment. An explicit argument replaces
     * the stored value for that call alone.
     */
    @FormUrlEncoded
    @POST("recharge")
    fun recharge(
        @Field("number") number: String,
        @Field("amount") amount: String,
        @Field("operator") operator: String,
        @Field("circle") circle: String,
        @Field("userId") userId: String = ApiConstants.getUserId(),
        @Field("password") password: String = ApiConstants.getPassword(),
        @Field("deviceId") deviceId: String = ApiConstants.getDeviceId(),
        @Field("token") token: String = ApiConstants.getToken(),
        @Field("appVersion") appVersion: String = ApiConstants.getAppVersion()
    ): Observable<BaseResponse>

    /**
     * The request is signed with sig and api beside memberId and password instead of a session
     * token, as are the recharge history and complaint calls below. All eight fields are plain
     * strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("getPrepaidPlans")
    fun getPrepaidPlans(
        @Field("operator") operator: String,
        @Field("zone") zone: String,
        @Field("type") type: String,
        @Field("number") number: String,
        @Field("password") password: String,
        @Field("memberId") memberId: String,
        @Field("sig") sig: String,
        @Field("api") api: String
    ): Observable<BaseResponse>

    /**
     * status is sent as given. getRechargeHistoryByNumber takes the same credentials and format
     * but puts a number in place of status.
     */
    @FormUrlEncoded
    @POST("getRechargeHistory")
    fun getRechargeHistory(
        @Field("status") status: String,
        @Field("password") password: String,
        @Field("memberId") memberId: String,
        @Field("format") format: String,
        @Field("sig") sig: String,
        @Field("api") api: String
    ): Observable<BaseResponse>

    /** number is a mobile number or an order id. */
    @FormUrlEncoded
    @POST("getRechargeHistoryByNumber")
    fun getRechargeHistoryByNumber(
        @Field("number") number: String,
        @Field("password") password: String,
        @Field("memberId") memberId: String,
        @Field("format") format: String,
        @Field("sig") sig: String,
        @Field("api") api: String
    ): Observable<BaseResponse>

    /** A complaint on a successful recharge; dataList carries the recharge with its complaint fields. */
    @FormUrlEncoded
    @POST("rechargeComplaint")
    fun rechargeComplaint(
        @Field("orderId") orderId: String,
        @Field("password") password: String,
        @Field("memberId") memberId: String,
        @Field("format") format: String,
        @Field("sig") sig: String,
        @Field("api") api: String
    ): Observable<BaseResponse>

    // Postpaid: bills are paid through recharge, under the postpaid operator's name.

    @FormUrlEncoded
    @POST("getPostpaidOperators")
    fun getPostpaidOperators(
        @Field("format") format: String,
        @Field("apiKey") apiKey: String,
        @Field("apiToken") apiToken: String
    ): Observable<BaseResponse>

    // DTH

    @FormUrlEncoded
    @POST("getDthOperators")
    fun getDthOperators(
        @Field("format") format: String,
        @Field("lang") lang: String,
        @Field("platform") platform: String
    ): Observable<BaseResponse>

    /**
     * The shape matches lookupOperator: a number and an apiKey, with no session. The reply decodes
     * into the same OperatorInfo type.
     */
    @FormUrlEncoded
    @POST("fetchDthOperator")
    fun fetchDthOperator(
        @Field("number") number: String,
        @Field("apiKey") apiKey: String
    ): Observable<OperatorInfo>

    /** Sent from the customer-info link: no amount; dataList carries the subscriber's details. */
    @FormUrlEncoded
    @POST("dthRecharge")
    fun dthRecharge(
        @Field("operator") operator: String,
        @Field("number") number: String,
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("token") token: String
    ): Observable<BaseResponse>

    /** The DTH recharge itself, sent from the confirmation dialog. */
    @FormUrlEncoded
    @POST("submitDthRecharge")
    fun submitDthRecharge(
        @Field("operator") operator: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("token") token: String
    ): Observable<BaseResponse>

    /**
     * packType goes with the operator. The session fields are userId, token, deviceId and
     * appVersion, without the password that dthRecharge and submitDthRecharge carry.
     */
    @FormUrlEncoded
    @POST("getDthPlans")
    fun getDthPlans(
        @Field("operator") operator: String,
        @Field("packType") packType: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String
    ): Observable<BaseResponse>

    // BBPS

    /** Every biller with its category and input parameters. */
    @FormUrlEncoded
    @POST("getBillerCategories")
    fun getBillerCategories(
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("format") format: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceToken") deviceToken: String
    ): Observable<BaseResponse>

    /** The member's bill payments; an empty status or consumerNumber does not filter. */
    @FormUrlEncoded
    @POST("getBBPSReport")
    fun getBBPSReport(
        @Field("status") status: String,
        @Field("consumerNumber") consumerNumber: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("format") format: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceToken") deviceToken: String
    ): Observable<BaseResponse>

    /** inputs: JSON array of InputObject. */
    @FormUrlEncoded
    @POST("fetchBill")
    fun fetchBill(
        @Field("billerId") billerId: String,
        @Field("inputs") inputs: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("format") format: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceToken") deviceToken: String
    ): Observable<FetchedBill>

    /** firstInput, odr, postdata1 and postdata2 are sent back as fetchBill gave them. */
    @FormUrlEncoded
    @POST("payBill")
    fun payBill(
        @Field("firstInput") firstInput: String,
        @Field("amount") amount: String,
        @Field("customerParam") customerParam: String,
        @Field("odr") odr: String,
        @Field("postdata1") postdata1: String,
        @Field("postdata2") postdata2: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("format") format: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceToken") deviceToken: String
    ): Observable<PayBillResponse>

    // Commission and ledger

    @FormUrlEncoded
    @POST("getCommissionSlab")
    fun getCommissionSlab(
        @Field("token") token: String,
        @Field("userId") userId: String,
        @Field("lang") lang: String,
        @Field("platform") platform: String
    ): Observable<BaseResponse>

    /** Dates as MM/dd/yyyy. */
    @FormUrlEncoded
    @POST("getLedger")
    fun getLedger(
        @Field("fromDate") fromDate: String,
        @Field("toDate") toDate: String,
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("format") format: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    // Wallet top-up by UPI

    @FormUrlEncoded
    @POST("getUpiConfig")
    fun getUpiConfig(
        @Field("userId") userId: String,
        @Field("token") token: String
    ): Observable<UpiConfig>

    /**
     * The two fields match getUpiConfig, but the reply decodes into its own UpiHistoryResponse
     * rather than BaseResponse.
     */
    @FormUrlEncoded
    @POST("getUpiHistory")
    fun getUpiHistory(
        @Field("userId") userId: String,
        @Field("token") token: String
    ): Observable<UpiHistoryResponse>

    /** A collect request of amount to the member's UPI id (upiId). */
    @FormUrlEncoded
    @POST("addMoneyUpi")
    fun addMoneyUpi(
        @Field("amount") amount: String,
        @Field("upiId") upiId: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<Balance>

    // E-commerce

    @POST("getServices")
    fun getServices(): Observable<BaseResponse>

    /**
     * Like getServices, this posts with no fields and no credentials, and its reply comes back in
     * BaseResponse.
     */
    @POST("getOperators")
    fun getOperators(): Observable<BaseResponse>

    /**
     * operatorId is an Int and is sent as its decimal text. Unlike placeOrder and getEComReport,
     * this call carries no userId, only apiKey, token and deviceId beside the operator and lang.
     */
    @FormUrlEncoded
    @POST("getOperatorDetails")
    fun getOperatorDetails(
        @Field("apiKey") apiKey: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String,
        @Field("operatorId") operatorId: Int,
        @Field("lang") lang: String
    ): Observable<BaseResponse>

    /** order: PlaceOrder as JSON; inputs: JSON array of JSONData; one file part per picked file, named by its row. */
    @Multipart
    @POST("placeOrder")
    fun placeOrder(
        @Part("order") order: RequestBody,
        @Part("inputs") inputs: RequestBody,
        @Part files: List<MultipartBody.Part>,
        @Part("userId") userId: RequestBody,
        @Part("token") token: RequestBody,
        @Part("deviceId") deviceId: RequestBody
    ): Observable<BaseResponse>

    /** Ids and status 0 and empty fields mean any; dates as MM/dd/yyyy. */
    @FormUrlEncoded
    @POST("getEComReport")
    fun getEComReport(
        @Field("orderId") orderId: String,
        @Field("serviceId") serviceId: Int,
        @Field("operatorId") operatorId: Int,
        @Field("status") status: Int,
        @Field("fromDate") fromDate: String,
        @Field("toDate") toDate: String,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    // AEPS: body calls send the object as JSON, the credentials as headers.

    @POST("fetchAepsBanks")
    fun fetchAepsBanks(
        @Body userPassword: UserPassword,
        @Header("apiKey") apiKey: String,
        @Header("apiToken") apiToken: String
    ): Observable<BaseResponse>

    /**
     * The request takes nothing and decodes straight into AepsBankList. fetchAepsBanks above
     * instead needs a UserPassword body and the apiKey pair, and answers in BaseResponse.
     */
    @POST("getAepsBankList")
    fun getAepsBankList(): Observable<AepsBankList>

    @POST("aepsTransaction")
    fun aepsTransaction(
        @Body aepsRequestModel: AepsRequestModel,
        @Header("apiKey") apiKey: String,
        @Header("apiToken") apiToken: String
    ): Observable<AepsResp>

    /**
     * The headers here are token and apiKey, not the apiKey and apiToken pair of the AEPS bank and
     * transaction calls.
     */
    @POST("generateEKycOtp")
    fun generateEKycOtp(
        @Body eKycRequest: EKycRequest,
        @Header("token") token: String,
        @Header("apiKey") apiKey: String
    ): Observable<BaseResponse>

    /**
     * The request takes the same two headers as generateEKycOtp, with the EKycOtpValidate object
     * as the JSON body.
     */
    @POST("validateEKycOtp")
    fun validateEKycOtp(
        @Body eKycOtpValidate: EKycOtpValidate,
        @Header("token") token: String,
        @Header("apiKey") apiKey: String
    ): Observable<BaseResponse>

    /** request: "" on open, "1" on retry. */
    @FormUrlEncoded
    @POST("checkKyc")
    fun checkKyc(
        @Field("request") request: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String,
        @Field("token") token: String,
        @Field("userId") userId: String
    ): Observable<KycStatus>

    /**
     * The UserPassword body goes with token and userId as headers, the same header pair that
     * userKyc uses for the manual form.
     */
    @POST("userKycMsg")
    fun userKycMsg(
        @Body userPassword: UserPassword,
        @Header("token") token: String,
        @Header("userId") userId: String
    ): Observable<BaseResponse>

    /** Manual KYC form; the file parts are named "aadhaar" and "pan" by the caller, token and userId go as headers. */
    @Multipart
    @POST("userKyc")
    fun userKyc(
        @Part("fullName") fullName: RequestBody,
        @Part("mobile") mobile: RequestBody,
        @Part("pin") pin: RequestBody,
        @Part("address") address: RequestBody,
        @Part("aadhaarNumber") aadhaarNumber: RequestBody,
        @Part("panNumber") panNumber: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part aadhaarFile: MultipartBody.Part?,
        @Part panFile: MultipartBody.Part?,
        @Part("reserved1") reserved1: RequestBody,
        @Part("reserved2") reserved2: RequestBody,
        @Part("deviceId") deviceId: RequestBody,
        @Part("appVersion") appVersion: RequestBody,
        @Header("token") token: String,
        @Header("userId") userId: String
    ): Observable<BaseResponse>

    /** The retailer's own settlement bank. */
    @FormUrlEncoded
    @POST("getBankDetails")
    fun getBankDetails(
        @Field("token") token: String,
        @Field("userId") userId: String,
        @Field("format") format: String,
        @Field("appVersion") appVersion: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    /**
     * The call carries the same five session and format fields as getBankDetails, in the same
     * order, after the account's bank name, number, IFSC code, holder name and type.
     */
    @FormUrlEncoded
    @POST("addRetailerBank")
    fun addRetailerBank(
        @Field("bankName") bankName: String,
        @Field("accountNumber") accountNumber: String,
        @Field("ifscCode") ifscCode: String,
        @Field("accountName") accountName: String,
        @Field("accountType") accountType: String,
        @Field("token") token: String,
        @Field("userId") userId: String,
        @Field("format") format: String,
        @Field("appVersion") appVersion: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    /** The member's AEPS transactions; DataList is an array of AepsReport. */
    @FormUrlEncoded
    @POST("getAepsReport")
    fun getAepsReport(
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("format") format: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>

    /** settleType: 1 to the wallet, 2 to the settlement bank. */
    @FormUrlEncoded
    @POST("aepsSettlement")
    fun aepsSettlement(
        @Field("orderId") orderId: String,
        @Field("settleType") settleType: Int,
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Observable<BaseResponse>
}
