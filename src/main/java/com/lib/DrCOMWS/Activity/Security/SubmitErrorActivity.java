/*
 * Lists network-diagnosis reports that were stored locally after failing to upload, newest first
 * by ts, and lets the user resend one, delete one or clear them all. onInitUI builds the view and
 * the delete-all button, then onInitData loads SubmitData rows through LitePal into
 * submitErrorList, the list the adapter displays. Every delete or successful resend updates both
 * the database table and that list. Resending turns a record into JSON and posts it with RxJava.
 * The screen closes itself once the list is emptied.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Ipv6;
import com.google.gson.JsonObject;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.SubmitErrorHistoryAdapter;
import com.lib.DrCOMWS.obj.SubmitData;
import com.lib.DrCOMWS.obj.SubmitNum;
import com.lib.Tool.Log.LogDebug;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitErrorActivity extends BaseActivity {

    private LayoutInflater mInflater;
    private View mBodyView;

    private ListView listView;
    private ImageView imageView;

    private List<SubmitData> submitErrorList ;
    private SubmitErrorHistoryAdapter mAdapter;
    /**
     * Holds only the latest resend request: each submitAgain call replaces it, and onDestroy
     * unsubscribes it so its callbacks stop once the screen is destroyed.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();//调用Activity的getLayoutInflater()
        mBodyView = mInflater.inflate(R.layout.activity_submit_error, null);
        setBodyView(mBodyView);
        setTitleText("未提交成功");

        listView = (ListView) findViewById(R.id.lv_submit_error_histiry);
        // Registering the list makes a long press on a row open the menu built in
        // onCreateContextMenu.
        registerForContextMenu(listView);

        imageView = (ImageView) findViewById(R.id.iv_title_right_btn);
        imageView.setImageResource(R.drawable.icon_delete);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The delete-all button asks for confirmation first; confirming wipes every
                // SubmitData row in the table and closes the screen.
                MyDialog.showOK_Cancel2(mContext,
                        "","确认清空所有？",
                        "确认","取消",
                        new MyDialog.OnDialogBtnClickCallback(){
                            @Override
                            public void onCallback() {
                                // submitErrorList stays null until onInitData runs, so the table
                                // is wiped only after data has been loaded.
                                if(submitErrorList != null){
                                    DataSupport.deleteAll(SubmitData.class);
                                    submitErrorList.clear();
                                    finish();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        },null);
            }
        });
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // listView must already exist here, so onInitUI has to run first. The adapter gets this
        // same list object, so later removals need only notifyDataSetChanged to refresh the rows.
        submitErrorList = DataSupport.order("ts desc").find(SubmitData.class);
        mAdapter = new SubmitErrorHistoryAdapter(mContext, submitErrorList, new SubmitErrorHistoryAdapter.SubmitListener(){
            @Override
            public void onClick(int i){
                submitAgain(i);
            }
        });
        listView.setAdapter(mAdapter);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group, item id and order are all 0; onContextItemSelected recognises the delete entry by
        // item id 0.
        menu.add(0, 0, 0, "删除本条");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {
            case 0: {
                // Rows are matched by ts, so every stored report with that timestamp is deleted,
                // while only the pressed position leaves the in-memory list.
                DataSupport.deleteAll(SubmitData.class,"ts = ?",""+submitErrorList.get(((AdapterView.AdapterContextMenuInfo) menuInfo).position).getTs());
                submitErrorList.remove(menuInfo.position);

                // Once the last entry is deleted, the screen closes instead of staying empty.
                if(submitErrorList.size() == 0)
                    finish();
                mAdapter.notifyDataSetChanged();
                return true;
            }
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void submitAgain(int i) {
        // The loading dialog is hidden again in onNext or onError, whichever arrives.
        ShowLoadingDialog();
        final SubmitData submitData = submitErrorList.get(i);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("device",submitData.getDevice());
        jsonObject.addProperty("systype",submitData.getSystype());
        jsonObject.addProperty("sysver",submitData.getSysver());
        jsonObject.addProperty("devicemodel",submitData.getDevicemodel());
        jsonObject.addProperty("networkcheck",submitData.getNetworkcheck());
        jsonObject.addProperty("networktype",submitData.getNetworktype());
        jsonObject.addProperty("wificaption",submitData.getWificaption());
        jsonObject.addProperty("bssid",submitData.getBssid());
        jsonObject.addProperty("portalid",submitData.getPortalid());
        jsonObject.addProperty("currencyNetwork",submitData.getCurrencyNetwork());

        jsonObject.addProperty("ipv4",submitData.getIpv4());
        jsonObject.addProperty("ipv4Dns",submitData.getIpv4Dns());
        jsonObject.addProperty("ipv6",submitData.getIpv6());
        jsonObject.addProperty("ipv6Dns",submitData.getIpv6Dns());

        jsonObject.addProperty("macdddress",submitData.getMacdddress());
        jsonObject.addProperty("isConnect",submitData.getIsConnect());
        jsonObject.addProperty("ts",submitData.getTs());

        jsonObject.addProperty("username",submitData.getUsername());
        jsonObject.addProperty("phone",submitData.getPhone());
        jsonObject.addProperty("schoolname",submitData.getSchoolname());
        jsonObject.addProperty("descript",submitData.getDescript());

        jsonObject.addProperty("portalname",submitData.getPortalname());
        String obj = jsonObject.toString();

        LogDebug.i("APInfo","obj=  " + obj);
        // The JSON text is sent as a UTF-8 application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);

        // The request runs on an IO thread and results arrive on the main thread, so the callbacks
        // below can touch views and dialogs directly.
        mSubscription = RetrofitUtils4Ipv6.getInstance(mContext).submitNetworkDiagnose(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitNum>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        HideLoadingDialog();
                        LogDebug.i("APInfo", "onError" + e.toString());
                        // On failure the record stays in both the table and the list, so it can be
                        // resent later.
                        MyDialog.showOK(mContext, "提交失败", "请检查网络后重试",
                                new MyDialog.OnDialogBtnClickCallback() {
                                    @Override
                                    public void onCallback() {
                                    }
                                }, false);
                    }

                    @Override
                    public void onNext(SubmitNum s) {
                        HideLoadingDialog();
                        LogDebug.i("APInfo", "onNext " + s);
                        // Only a reply with code 0 and isOk true counts as success; any other
                        // reply just hides the loading dialog and keeps the record for another
                        // attempt.
                        if (s != null && s.getCode() == 0) {
                            if(s.isOk()){
                                // i is the position captured when resend was tapped. It is used
                                // both to find the ts of the rows to delete and to drop the entry
                                // from the list.
                                DataSupport.deleteAll(SubmitData.class,"ts = ?",""+submitErrorList.get(i).getTs());
                                submitErrorList.remove(i);

                                mAdapter.notifyDataSetChanged();
                                MyDialog.showOK2(SubmitErrorActivity.this, "提交成功", s.getData(),
                                        new MyDialog.OnDialogBtnClickCallback() {
                                            @Override
                                            public void onCallback() {
                                                // The screen closes only after the success dialog's
                                                // button is pressed and no records remain.
                                                if(submitErrorList.size() == 0)
                                                    finish();
                                            }
                                        }, false);
                            }
                        }
                    }
                });
    }
}
