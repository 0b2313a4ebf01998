/*
 * Second step of registration: it takes a name, an 18-character ID number and two photos,
 * compresses and uploads both photos, then registers. Phone, code and password arrive as intent
 * extras. Tapping an image opens a picker. onActivityResult stores the picked path and starts
 * compressImage on a worker thread. The handler then swaps in the compressed path on the main
 * thread and shows it. Submitting runs a chain through getOnSuccess: upload photo one (type 1),
 * upload photo two (type 2), register (type 3), then open the done screen.
 */
package com.fendalor.delivery.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.DialogUtils;
import com.fendalor.delivery.model.utils.ImageUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpCent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadDataActivity extends BaseActivity {
    @BindView(R.id.certificates1)
    ImageView certificates1;
    @BindView(R.id.certificates2)
    ImageView certificates2;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_card)
    EditText tvCard;
    private String phone;
    private String code;
    /**
     * Local paths of the picked photos; they stay empty until a photo is picked, and the submit
     * checks use that to require both.
     */
    private String imagePath1 = "";
    private String imagePath2 = "";
    private Handler handler;
    private String name;
    private String card;
    private String password;
    /**
     * Server results of the two uploads, passed to register in this order.
     */
    private String upPath1 = "";
    private String upPath2 = "";

    @Override
    public void initView() {
        setTitle("注册");
        Intent intent = getIntent();
        // The extra keys differ from the field names: the caller must put the phone under "data",
        // the code under "status" and the password under "type".
        phone = intent.getStringExtra("data");
        code = intent.getStringExtra("status");
        password = intent.getStringExtra("type");
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // The handler is created on the main thread, so handleMessage runs there even though
        // compressImage posts from a worker thread; initData must run before any photo result
        // arrives.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is dismissed for every message, including what 0 on a failed
                // compression, which matches no case below.
                DialogUtils.disMissDialog();
                switch (msg.what) {
                    case 2:
                        // What 2 and 3 are the codes that onActivityResult passes to
                        // compressImage, so each result fills its own slot with the compressed
                        // file's path.
                        imagePath1 = (String) msg.obj;
                        ImageUtils.displayCompleteUrl(imagePath1, certificates1);
                        break;
                    case 3:
                        imagePath2 = (String) msg.obj;
                        ImageUtils.displayCompleteUrl(imagePath2, certificates2);
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_data;
    }

    @OnClick({R.id.certificates1, R.id.certificates2, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.certificates1:
                // The picker allows one photo; the request code decides which slot the result
                // fills.
                Tools.startPhotoPicker(getActivity(), 1, MyState.PHOTO_PICKER_CODE_TWO);
                break;
            case R.id.certificates2:
                Tools.startPhotoPicker(getActivity(), 1, MyState.PHOTO_PICKER_CODE_THREE);
                break;
            case R.id.upload:
                name = tvName.getText().toString();
                card = tvCard.getText().toString();
                if (stringIsEmpty(name)) {
                    showInfo("请输入姓名");
                } else if (stringIsEmpty(card)) {
                    showInfo("请输入身份证号码");
                } else if (card.length() != 18) {
                    showInfo("身份证号码不合法");
                } else if (stringIsEmpty(imagePath1)) {
                    showInfo("请添加健康证");
                } else if (stringIsEmpty(imagePath2)) {
                    showInfo("请添加身份证正面照");
                } else {
                    //上传图片
                    loadImage(this, imagePath1, 1);
                }
                break;
        }
    }

    @Override
    public void getOnSuccess(String result, int type) {
        // Tags 1, 2 and 3 come from the two loadImage calls and the get call, so each step starts
        // only when the one before it reports success.
        if (type == 1) {
            upPath1 = result;
            loadImage(this, imagePath2, 2);
        } else if (type == 2) {
            upPath2 = result;
            get(HttpCent.register(phone, code, password, name, card, upPath1, upPath2), true, 3);
        } else if (type == 3) {
            startNewActivity(UploadDoneActivity.class);
            // Finishing removes this screen, so going back from the done screen does not return
            // here.
            finish();
        }
        super.getOnSuccess(result, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The keyboard is hidden for every returning result, cancelled ones included.
        Tools.hideSoftInput(getActivity());
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyState.PHOTO_PICKER_CODE_TWO:
                    List<String> photos = new ArrayList<>();
                    // This relies on the picker returning a list under "SELECTED_PHOTOS" whenever
                    // the result is OK.
                    photos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    if (photos.size() > 0) {
                        // The original path is stored before compression, so if compression fails
                        // this path stays and the submit check still passes.
                        imagePath1 = photos.get(0);
                        compressImage(imagePath1, 2);
                    }
                    break;
                case MyState.PHOTO_PICKER_CODE_THREE:
                    List<String> paths = new ArrayList<>();
                    paths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    if (paths.size() > 0) {
                        imagePath2 = paths.get(0);
                        compressImage(imagePath2, 3);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, then posts the compressed file's path to handler with the given
     * what, or what 0 when compression fails.
     */
    public void compressImage(final String path, final int what) {
        // The handler dismisses this dialog whether compression succeeds or fails.
        DialogUtils.showWithStatus(this, "图片压缩中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Luban.with(UploadDataActivity.this)
                        .load(path)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            String newPath = "";

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                newPath = file.getAbsolutePath();
                                Message msg = new Message();
                                msg.what = what;
                                msg.obj = newPath;
                                // The message carries the path to the main-thread handler, which
                                // updates the field and the image view.
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This runs on the compressing thread; the toast needs the main one.
                                runOnUiThread(() -> showInfo("图片压缩失败，请重新选择图片"));
                                // What 0 only makes the handler dismiss the progress dialog.
                                handler.sendEmptyMessage(0);
                            }
                        }).launch();
            }
        }).start();
    }
}
