/*
 * Handles the submit tap on the add-member screen. It hides the keyboard, copies every form field
 * into AddMemberActivity's public string fields, validates them in a fixed order, and on success
 * sends either an update or an add request through ApiService. The activity's isUpdateMode flag
 * chooses the request and also which of the password and status checks applies. Each request runs
 * on the IO scheduler, delivers on the main thread, shows progress on subscribe and hides it in
 * doFinally, and its Disposable is kept in the activity's composite disposable.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.dialog.ApiConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds no form state of its own, so one instance can serve every tap: the text is read fresh from
 * the views and written onto the activity each time.
 */
public final class AddMemberSubmitListener implements View.OnClickListener {
    public final AddMemberActivity activity;

    public AddMemberSubmitListener(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddMemberActivity addMemberActivity = this.activity;
        int initialIndex = AddMemberActivity.initialIndex;
        Intrinsics.checkNotNullParameter(addMemberActivity, "this$0");
        ExtKt.hideKeyboard(addMemberActivity);
        // Each getText result is turned into a String snapshot on the activity, so edits made
        // after this point change neither the checks nor the request. TextInputEditText fields go
        // through String.valueOf, and AutoCompleteTextView fields call toString directly.
        addMemberActivity.firstName = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etFirstName)).getText());
        addMemberActivity.lastName = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etLastName)).getText());
        addMemberActivity.mobile = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etChildMemberId)).getText());
        addMemberActivity.email = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etMobile)).getText());
        addMemberActivity.gender = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etEmail)).getText());
        addMemberActivity.company = ((AutoCompleteTextView) addMemberActivity.findViewById(R.id.etGender)).getText().toString();
        addMemberActivity.state = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etAge)).getText());
        addMemberActivity.city = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etCompany)).getText());
        addMemberActivity.address = ((AutoCompleteTextView) addMemberActivity.findViewById(R.id.etState)).getText().toString();
        addMemberActivity.userId = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etCity)).getText());
        addMemberActivity.password = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etAddress)).getText());
        addMemberActivity.age = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etPANNumber)).getText());
        addMemberActivity.panNumber = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etNameOnPAN)).getText());
        addMemberActivity.nameOnPan = ((AutoCompleteTextView) addMemberActivity.findViewById(R.id.etGroup)).getText().toString();
        addMemberActivity.groupName = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etUserId)).getText());
        addMemberActivity.status = String.valueOf(((TextInputEditText) addMemberActivity.findViewById(R.id.etPassword)).getText());
        addMemberActivity.childMemberId = ((AutoCompleteTextView) addMemberActivity.findViewById(R.id.etStatus)).getText().toString();
        // Starts false so that every path that skips or fails validation, including having no
        // network, ends at the early return below.
        boolean isValid = false;
        // With no network the whole validation block is skipped, isValid stays false, and nothing
        // is sent.
        if (ExtKt.isNetworkAvailable(addMemberActivity, true)) {
            // The checks run top to bottom and stop at the first failure, which sets one message
            // on its TextInputLayout. The three checks reported on tilMobile test the first
            // character before the length: for "98765", the 9 passes the below-6 test, then length
            // 5 fails the below-10 test with "Please enter valid mobile number". The password
            // check applies only when isUpdateMode is false, and the status check only when it is
            // true.
            if (addMemberActivity.firstName.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilFirstName)).setError("Please enter first name");
            } else if (addMemberActivity.lastName.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilLastName)).setError("Please enter last name");
            } else if (addMemberActivity.email.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilMobile)).setError("Please enter mobile number");
            } else if (Integer.parseInt(StringsKt.take(addMemberActivity.email, 1)) < 6) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilMobile)).setError("Number should start with 6, 7, 8 or 9");
            } else if (addMemberActivity.email.length() < 10) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilMobile)).setError("Please enter valid mobile number");
            } else if (addMemberActivity.gender.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilEmail)).setError("Please enter email address");
            } else if (addMemberActivity.company.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilGender)).setError("Please select gender");
            } else if (addMemberActivity.city.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilCompany)).setError("Please enter company");
            } else if (addMemberActivity.address.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilState)).setError("Please select state");
            } else if (addMemberActivity.userId.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilCity)).setError("Please enter city");
            } else if (addMemberActivity.password.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilAddress)).setError("Please enter address");
            } else if (addMemberActivity.groupName.length() == 0) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilUserId)).setError("Please enter user id");
            } else if (addMemberActivity.status.length() == 0 && !addMemberActivity.isUpdateMode) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilPassword)).setError("Please enter user password");
            } else if (addMemberActivity.childMemberId.length() == 0 && addMemberActivity.isUpdateMode) {
                ((TextInputLayout) addMemberActivity.findViewById(R.id.tilStatus)).setError("Please select status");
            } else {
                isValid = true;
            }
        }
        // Returning here leaves the user on the form with the error that was set, or with nothing
        // changed if the network check failed.
        if (!isValid) {
            return;
        }
        // isUpdateMode picks updateMember over addMember. Each branch checks the network again
        // just before building its request.
        if (addMemberActivity.isUpdateMode) {
            if (ExtKt.isNetworkAvailable(addMemberActivity, true)) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                // These locals hold the same strings validated above, in updateMember's parameter
                // order. That call also takes mobile and childMemberId, plus a literal empty
                // string right after password.
                String firstName = addMemberActivity.firstName;
                String lastName = addMemberActivity.lastName;
                String mobile = addMemberActivity.mobile;
                String email = addMemberActivity.email;
                String gender = addMemberActivity.gender;
                String company = addMemberActivity.company;
                String state = addMemberActivity.state;
                String city = addMemberActivity.city;
                String address = addMemberActivity.address;
                String userId = addMemberActivity.userId;
                String password = addMemberActivity.password;
                String age = addMemberActivity.age;
                String panNumber = addMemberActivity.panNumber;
                String nameOnPan = addMemberActivity.nameOnPan;
                String groupName = addMemberActivity.groupName;
                String childMemberId = addMemberActivity.childMemberId;
                // subscribeOn(Schedulers.io()) runs the call off the main thread, and
                // observeOn(AndroidSchedulers.mainThread()) delivers results where views can be
                // touched. doOnSubscribe runs AddMemberProgressConsumer when the request starts.
                // doFinally runs AddMemberHideProgressTask after success, error or disposal, so
                // progress ends on every outcome.
                Disposable disposable = apiService.updateMember(firstName, lastName, mobile, email, gender, company, state, city, address, userId, password, "", age, panNumber, nameOnPan, groupName, childMemberId, ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId(), ApiConstants.getAppVersion()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new AddMemberProgressConsumer(addMemberActivity)).doFinally(new AddMemberHideProgressTask(addMemberActivity)).subscribe(new AddMemberResponseConsumer(addMemberActivity), new AddMemberErrorCallback(addMemberActivity));
                // The Disposable is kept in the activity's composite disposable rather than
                // dropped, so the request can be disposed along with it.
                addMemberActivity.getCompositeDisposable().add(disposable);
            }
        } else if (ExtKt.isNetworkAvailable(addMemberActivity, true)) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // addMember takes status but not mobile or childMemberId, and it has no empty-string
            // argument.
            String firstName = addMemberActivity.firstName;
            String lastName = addMemberActivity.lastName;
            String email = addMemberActivity.email;
            String gender = addMemberActivity.gender;
            String company = addMemberActivity.company;
            String state = addMemberActivity.state;
            String city = addMemberActivity.city;
            String address = addMemberActivity.address;
            String userId = addMemberActivity.userId;
            String password = addMemberActivity.password;
            String age = addMemberActivity.age;
            String panNumber = addMemberActivity.panNumber;
            String nameOnPan = addMemberActivity.nameOnPan;
            String groupName = addMemberActivity.groupName;
            String status = addMemberActivity.status;
            // Uses the same threading and doFinally wiring as the update request, but with
            // AddMemberLoadingConsumer on subscribe and AddMemberResponseHandler and
            // AddMemberErrorCallback2 as the result handlers.
            Disposable disposable = apiService.addMember(firstName, lastName, email, gender, company, state, city, address, userId, password, age, panNumber, nameOnPan, groupName, status, ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId(), ApiConstants.getAppVersion()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new AddMemberLoadingConsumer(addMemberActivity)).doFinally(new AddMemberHideProgressTask(addMemberActivity)).subscribe(new AddMemberResponseHandler(addMemberActivity), new AddMemberErrorCallback2(addMemberActivity));
            addMemberActivity.getCompositeDisposable().add(disposable);
        }
    }
}
