/*
 * Shows terms and conditions text fetched from a server. onCreate binds the view and sets the
 * toolbar title, then sends the request through RestManager with this activity as the callback and
 * shows a progress dialog. onResponse and onFailure both hide the dialog. A reply with status 1
 * has its terms.term_condition string rendered as HTML into the text view, and any other outcome
 * shows a toast.
 */
package com.allelia.sharon_mtc.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.JsonObject;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.RequestData;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.RestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Disclaimer extends BaseActivity implements Callback<JsonObject> {
    @BindView(R.id.content)
    AppCompatTextView content;

    @Override
    protected int getLayoutResource() {
        return R.layout.disclaimer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before the request is sent, so content is set before any callback can
        // write to it.
        ButterKnife.bind(this);

        setToolBar("Terms & Conditions");

        // The request carries the platform name, the device id from DeviceUtils and a key from
        // CommonUtil.generateKey.
        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(), CommonUtil.generateKey(this), "31516200");
        RestManager.Disclaimer(context, requestData).enqueue(this);
        ShowDialog(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            // The toolbar's up arrow arrives as android.R.id.home and is handled like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ShowDialog(false);
        JsonObject body = response.body();
        // Retrofit gives a null body for a non-2xx HTTP status. A null body and a status other
        // than 1 both fall through to the toast.
        if (body != null && body.get("status").getAsInt() == 1) {
            String terms = body.get("terms").getAsJsonObject().get("term_condition").getAsString();
            // Html.fromHtml turns the markup into styled text, so tags in term_condition show as
            // formatting and not as raw text.
            content.setText(Html.fromHtml(terms));
        } else {
            Toast.makeText(context, "No response,Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // On failure the dialog is dismissed and the same message as for a refused answer is shown.
        ShowDialog(false);
        Toast.makeText(context, "No response,Please try after some time", Toast.LENGTH_SHORT).show();
    }
}
