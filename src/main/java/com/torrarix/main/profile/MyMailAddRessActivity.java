/*
 * Collects a mailing address and sends it to the server. onCreate creates the ApiClient and posts
 * message 1, which starts one background thread that parses the bundled address.json into province
 * and city lists and then posts message 2 to mark the data ready. Tapping the area row opens a
 * two-level province and city picker only once that flag is set. The title action validates the
 * inputs and calls updateReceiverMessage; saveCallback closes the screen with RESULT_OK, while
 * back asks for confirmation before closing with RESULT_CANCELED.
 */
package com.torrarix.main.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;
import com.torrarix.main.profile.bean.AddressEntity;
import com.torrarix.main.profile.bean.ProvinceModelBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogHelper;
import unnamed.ApiClient;
import unnamed.AndroidUtils;
import unnamed.DebugUtils;
import unnamed.FileUtils;
import unnamed.GameDataListener;
import unnamed.OptionsPicker;

public class MyMailAddRessActivity extends TitledActivity {

    public static final String TAG = "MyMailAddressActivity";

    /**
     * Read from the 'type' extra by the subclass and handed back in the result intent when the
     * user cancels.
     */
    protected int addressType;
    /**
     * Read from the 'grabsID' extra; stays 0 when the extra is absent.
     */
    protected int grabsId;

    protected EditText nameInput;
    protected EditText phoneInput;
    protected RelativeLayout provinceLayout;
    protected TextView provinceText;
    protected TextView cityText;
    protected TextView selectHint;
    protected EditText detailInput;

    private Thread parseThread;
    /**
     * provinces, cities and districts share outer indexes: cities.get(p) holds the city names of
     * provinces.get(p), in the same order.
     */
    private List<ProvinceModelBean> provinces = new ArrayList();
    private List<List<String>> cities = new ArrayList();
    private List<List<List<String>>> districts = new ArrayList();
    /**
     * Set only by handler message 2, after parseAddressData has filled the lists; the picker is
     * shown only once it is true.
     */
    private boolean dataParsed = false;
    private ApiClient addressSubmitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressSubmitter = new ApiClient();
        addressSubmitter.setListener(saveCallback);
        // Parsing starts here, while view fields are still null, so nothing on this path may touch
        // them.
        handler.sendEmptyMessage(1);
    }

    protected void setupTitleBar() {
        setTitle(R.string.mail_address);
        setActionTitle(getString(R.string.mail_preservation_address), true, 18);
    }

    @Override
    protected void onActionClick() {
        if ("".equals(nameInput.getText().toString())) {
            showToast(getString(R.string.mail_no_addressee));
        } else if ("".equals(phoneInput.getText().toString())) {
            showToast(getString(R.string.mail_no_phone));
        } else if (phoneInput.getText().length() > 11 || phoneInput.getText().length() < 11) {
            showToast(getString(R.string.mail_phone_length));
        } else if (getString(R.string.mail_province).equals(provinceText.getText().toString())
                || getString(R.string.mail_province).equals(cityText.getText().toString())) {
            // Reached when either text still equals the mail_province string, which counts as no
            // area picked.
            showToast(getString(R.string.mail_no_area));
        } else if ("".equals(detailInput.getText().toString())) {
            showToast(getString(R.string.mail_no_detail_address));
        } else if (detailInput.getText().length() <= 5) {
            showToast(getString(R.string.mail_user_detail_address_length));
        } else {
            // Only reached when every check passed; the request below reports back through
            // saveCallback, set as the listener in onCreate.
            String receiver = nameInput.getText().toString();
            String phone = phoneInput.getText().toString();
            String province = provinceText.getText().toString();
            String city = cityText.getText().toString();
            String detail = detailInput.getText().toString();

            if (grabsId == 0) {
                addressSubmitter.updateReceiverMessage(receiver, phone, province, city, detail, 0);
            } else {
                addressSubmitter.updateReceiverMessage(receiver, phone, province, city, detail, grabsId);
            }
        }
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mail_province:
                // Sending message 1 again is harmless: the handler starts a thread only while
                // parseThread is null, so at most one parse runs.
                handler.sendEmptyMessage(1);
                if (dataParsed) {
                    AndroidUtils.hideSoftInput(this, provinceLayout);
                    showProvincePicker();
                } else {
                    // Reached while parsing is still running, or when it threw, since then
                    // dataParsed never becomes true.
                    showToast("请等到数据解析~~~");
                }
                break;
            default:
                break;
        }
    }

    private void showProvincePicker() {
        // 条件选择器
        OptionsPicker cityOptions = new OptionsPicker.Builder(MyMailAddRessActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String city = null;
            // options1 indexes provinces and option2 indexes cities.get(options1); picks (2, 0)
            // give the name of the third province and its first city.
            String tx = provinces.get(options1).getName();
            city = cities.get(options1).get(option2);
            Log.e(TAG, "省：" + "===" + tx);
            provinceText.setText(tx);
            cityText.setText(city);
            selectHint.setVisibility(View.GONE);
        }).setSubmitText("确定").setCancelText("取消").setTitleText("城市选择").setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK).setBgColor(getResources().getColor(R.color.white)).setTitleBgColor(getResources().getColor(R.color.white)).setContentTextSize(18)
                .setLinkage(true).isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(0, 0).setOutSideCancelable(false).isDialog(false).build();

        // Only provinces and cities are passed, so the picker shows two levels and the callback
        // uses just the first two indexes.
        cityOptions.setPicker(provinces, cities);
        cityOptions.show();
    }

    private void parseAddressData() {
        try {
            // Runs on the parse thread, so it only fills the three lists and signals completion
            // through handler.
            InputStream source = FileUtils.openAsset(this, "address.json");
            AddressEntity address = LoganSquare.parse(source, AddressEntity.class);
            // cities and districts start empty and get one entry per province in loop order,
            // keeping their indexes aligned with this list.
            provinces = address.provinces;

            for (int p = 0; p < provinces.size(); p++) {
                List<String> cs = new ArrayList<>();
                List<List<String>> ds = new ArrayList<>();
                for (int s = 0; s < provinces.get(p).getCities().size(); s++) {
                    String cityName = provinces.get(p).getCities().get(s).getName();
                    cs.add(cityName);
                    List<String> d = new ArrayList<>();
                    // A city with a null or empty sub-list still gets a one-element list holding
                    // an empty string, so districts keeps one non-empty list per city.
                    if (provinces.get(p).getCities().get(s).getCities() == null
                            || provinces.get(p).getCities().get(s).getCities().size() == 0) {
                        d.add("");
                    } else {
                        for (int k = 0; k < provinces.get(p).getCities().get(s).getCities().size(); k++) {
                            d.add(provinces.get(p).getCities().get(s).getCities().get(k));
                        }
                    }
                    ds.add(d);
                }
                cities.add(cs);
                districts.add(ds);
            }
            // Sent only after all three lists are complete; if parsing throws, this is skipped and
            // dataParsed stays false.
            handler.sendEmptyMessage(2);
        } catch (Exception e) {
            DebugUtils.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen by itself; only the dialog's cancel button does.
        AlertDialogHelper.newBuilder(getSupportFragmentManager())
                .title(getString(R.string.tips_quit_add_address))
                .positiveText(getString(R.string.quit_add_address_ok))
                .negativeText(getString(R.string.quit_add_address_cancel))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The fresh intent carries addressType under 'type', so the caller
                            // gets back the type it passed in along with RESULT_CANCELED.
                            setIntent(new Intent().putExtra("type", addressType));
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
    }

    private GameDataListener saveCallback = new GameDataListener() {
        @Override
        public void onStart() {
            // ApiClient reports through onStart, which here is treated as a finished save: it
            // shows a toast, returns RESULT_OK and closes.
            showToast("地址保存成功~");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the screen stays open with the form as entered.
            e.printStackTrace();
            Log.e(TAG, "onError", e);
        }
    };

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, and
     * message 2 sets dataParsed there rather than on the parse thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // parseThread is never reset, so this keeps a single parse thread for the
                    // activity's life.
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAddressData();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case 2:
                    dataParsed = true;
                    break;
                case 3:
                    showToast("解析失败~~~");
                    break;
            }
        }
    };
}
