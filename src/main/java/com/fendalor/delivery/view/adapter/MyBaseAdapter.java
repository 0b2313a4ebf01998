/*
 * Base for the app's list adapters. It holds the context and item list and answers BaseAdapter's
 * count, item and id queries from that list. It gives empty bodies for the click, text-watch and
 * DataCallBack callbacks, so subclasses override only what they use. Its helpers start another
 * activity and pass values under the extra keys "data", "value" and "title". Only the two-argument
 * constructor records the Activity and preferences; the other constructors leave activity null, so
 * the helpers that call getActivity need that constructor.
 */
package com.fendalor.delivery.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;

import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.myinterface.DataCallBack;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter implements
            View.OnClickListener, TextWatcher, DataCallBack {
        private Context context;
        /**
         * Public so subclasses such as DoneOrderAdapter read rows directly by position; it may be
         * null, which getCount treats as empty.
         */
        public List<T> dataList;
        private int count;

        private Activity activity;
        private PreferencesUtils preferencesUtils;

        public void setCount(int count) {
            this.count = count;
        }

        public MyBaseAdapter() {

        }

        public MyBaseAdapter(Context context) {

            this.context = context;
        }

        public MyBaseAdapter(Context context, List<T> dataList) {
            this.context = context;
            this.dataList = dataList;
            // The cast requires the context passed in to be an Activity; any other Context makes
            // construction fail with a ClassCastException.
            activity = (Activity) context;
            preferencesUtils = PreferencesUtils.get(activity);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public T getItem(int position) {
            // With a list present, an out-of-range position still throws from List.get.
            return dataList == null ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onClick(View v) {

        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            return activity;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void dataBack(Object data, int code) {

        }

        @Override
        public void errorBack(String msg) {

        }

        @Override
        public void finishBack() {

        }

        @Override
        public void solve(String msg) {

        }

        public void showInfo(String msg) {
            Tools.ShowInfo(context, msg);
        }

        public void startNewActivity(Class<?> clazz) {
            // Uses both the stored context and the activity, so it relies on the two-argument
            // constructor having run.
            getContext().startActivity(new Intent(getActivity(), clazz));
        }

        public void startNewActivityForResult(Class<?> clazz, int code) {
            Intent intent = new Intent(getActivity(), clazz);
            // The result returns to that Activity's onActivityResult with the given request code,
            // not to this adapter.
            getActivity().startActivityForResult(intent, code);
        }

        public void startNewActivity(Class<?> clazz, String value) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("data", value);
            context.startActivity(intent);
        }

        public void startNewActivity(Class<?> clazz, int value) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("data", value);
            context.startActivity(intent);
        }

        public void startNewActivityWithData(Class<?> clazz, String value) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("data", value);
            getActivity().startActivity(intent);
        }

        public void startNewActivityWithDataAndTitle(Class<?> clazz, String value, String title) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("data", value);
            intent.putExtra("title", title);
            getActivity().startActivity(intent);
        }

        public void startNewActivityWithData(Class<?> clazz, String value, int code) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("data", value);
            getActivity().startActivityForResult(intent, code);
        }

    public void startNewActivityWithData(Class<?> clazz, String value, String value2, int code) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("data", value);
        // The second value travels under the key "value", beside the first under "data", so the
        // started activity must read both keys.
        intent.putExtra("value", value2);
        getActivity().startActivityForResult(intent, code);
    }

}
