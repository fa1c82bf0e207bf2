/*
 * Submit handler for the registration form. It hides the keyboard, copies each text field into the
 * activity, then checks network access and the fields in a fixed order. Only when all checks pass
 * does it send them to the register API, together with the state, state id, referral code and
 * device id. The request runs on an io thread and delivers on the main thread, with its outcome
 * handed to the register callback classes. Only the first failing field receives an error.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.api.ApiClient;
import app.api.ApiService;
import app.dialog.ApiConstants;
import kotlin.text.StringsKt;

public final class RegisterSubmitClick implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSubmitClick(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = this.activity;
        ExtKt.hideKeyboard(activity);
        // The values are stored on the activity before validation, so the request below sends
        // exactly what was checked.
        activity.firstName = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etFirstName)).getText());
        activity.lastName = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etLastName)).getText());
        activity.mobile = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etMobile)).getText());
        activity.email = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etEmail)).getText());
        activity.gender = ((AutoCompleteTextView) activity.findViewById(R.id.etGender)).getText().toString();
        activity.age = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAge)).getText());
        activity.city = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etCity)).getText());
        activity.address = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAddress)).getText());
        activity.password = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etPass)).getText());
        // state, stateId and referralCode are not read from views here; they are used as they
        // stand on the activity, and state is validated from that stored value.
        boolean valid = false;
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // For example, mobile 9123456789 passes, 5123456789 fails the first-digit check, and
            // 91234 fails the length check. The empty check runs first, so take always gives
            // parseInt a character.
            if (activity.firstName.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilFirstName)).setError("Please enter first name");
            } else if (activity.lastName.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilLastName)).setError("Please enter last name");
            } else if (activity.mobile.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Please enter mobile number");
            } else if (Integer.parseInt(StringsKt.take(activity.mobile, 1)) < 6) {
                ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Number should start with 6, 7, 8 or 9");
            } else if (activity.mobile.length() < 10) {
                ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Please enter valid mobile number");
            } else if (activity.email.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilEmail)).setError("Please enter email address");
            } else if (activity.gender.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilGender)).setError("Please select gender");
            } else if (activity.state.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilState)).setError("Please select state");
            } else if (activity.city.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilCity)).setError("Please enter city");
            } else if (activity.address.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilAddress)).setError("Please enter address");
            } else if (activity.password.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilPass)).setError("Please enter password");
            } else {
                // Reached only when every check passes. age has no check, so an empty age is sent
                // as an empty string.
                valid = true;
            }
        }
        // Network availability is checked a second time even after the validation block, so both
        // checks must pass for the request to go out.
        if (valid && ExtKt.isNetworkAvailable(activity, true)) {
            ApiService api = ApiClient.getApiService();
            // doOnSubscribe runs RegisterProgressConsumer when the subscription starts, and
            // doFinally runs RegisterHideProgressRunnable after success, error or disposal.
            // Results go to RegisterResponseCallback and errors to RegisterErrorHandler.
            Disposable disposable = api.register(activity.firstName, activity.lastName, activity.mobile, activity.email,
                            activity.gender, activity.age, activity.state, activity.city, activity.address,
                            activity.stateId, activity.referralCode, activity.password, ApiConstants.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new RegisterProgressConsumer(true, activity))
                    .doFinally(new RegisterHideProgressRunnable(activity))
                    .subscribe(new RegisterResponseCallback(activity), new RegisterErrorHandler(activity));
            // Adding the subscription to the activity's composite disposable lets it be disposed
            // together with the activity's other subscriptions.
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
