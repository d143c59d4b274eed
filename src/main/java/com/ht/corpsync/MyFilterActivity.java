/*
 * Shows one row per filter type stored in the database, each with its current value from the
 * default SharedPreferences, or All when none is saved. Tapping a row opens MyFilterListActivity
 * for that type with request code 1, and the chosen value comes back through onActivityResult and
 * updates only the in-memory list. Values reach SharedPreferences when Apply or Clear is pressed,
 * or when the contacts button finds no contacts and resets every filter. Back is swallowed, so the
 * screen is left through these buttons or through a clearActivity result from the list screen.
 */
package com.ht.corpsync;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ht.javabean.FilterActivityItem;
import com.ht.javabean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class MyFilterActivity extends Activity implements View.OnClickListener {

    /**
     * Built by prepareData in onCreate in the same order as the adapter rows, so a list position
     * indexes it directly.
     */
    private ArrayList<FilterActivityItem> arrFilterListItem;
    private FilterAdapter filterAdapter;
    private DatabaseHandler2 sqlite_obj;
    private SharedPreferences filterPrefs;
    private TextView btnContact, tvClear, tvApply;
    private ListView lvFilter;
    private List<Contact> contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiter);
        filterPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        sqlite_obj = new DatabaseHandler2(MyFilterActivity.this);

        // Must run before the adapter and listeners are set, since it looks up the views they use.
        setLayoutParameters();
        arrFilterListItem = prepareData();
        filterAdapter = new FilterAdapter(getApplicationContext(),
                arrFilterListItem);
        lvFilter.setAdapter(filterAdapter);
        tvClear.setOnClickListener(this);
        tvApply.setOnClickListener(this);

        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String strFilterType = arrFilterListItem.get(position)
                        .getFilterItemKey();
                String strFilterValue = arrFilterListItem.get(position)
                        .getFilterItemValue();

                Intent i = new Intent(MyFilterActivity.this,
                        MyFilterListActivity.class);
                i.putExtra("filterType", strFilterType.toString());
                // The current value is trimmed before it is sent because the list screen compares
                // it with trimmed option text to place the check mark.
                i.putExtra("filterValue", strFilterValue.toString().trim());
                i.putExtra("filterTypeName", arrFilterListItem.get(position)
                        .getFilterItemName());
                // Request code 1 is the only one onActivityResult handles.
                startActivityForResult(i, 1);

            }
        });
        btnContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no contacts under the saved filters, every filter is reset to "All" and
                // saved before closing.
                contact = sqlite_obj.getAllContacts();
                if (contact != null && contact.size() != 0) {
                    finish();
                }
                else {
                    SharedPreferences.Editor ed = filterPrefs.edit();
                    for (int i = 0; i < arrFilterListItem.size(); i++) {
                        ed.putString(arrFilterListItem.get(i).getFilterItemKey(),
                                "All");
                        arrFilterListItem.get(i).setFilterItemValue("All");
                    }
                    // commit saves synchronously, so the reset values are stored before the
                    // activity closes.
                    ed.commit();
                    finish();
                }

            }
        });

    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed()
    {
    }

    /**
     * Each FilterBean becomes one row keyed by its filter key, carrying the saved value for that
     * key, or All when none is saved.
     */
    ArrayList<FilterActivityItem> prepareData() {
        ArrayList<FilterBean> arrList = sqlite_obj.getFilterList();
        ArrayList<FilterActivityItem> arrFilterItem = new ArrayList<FilterActivityItem>();
        FilterActivityItem objFilterActivityItem;

        for (int i = 0; i < arrList.size(); i++) {
            objFilterActivityItem = new FilterActivityItem();
            objFilterActivityItem.setFilterItemKey(arrList.get(i).getFilterKey());
            objFilterActivityItem.setFilterItemName(arrList.get(i)
                    .getFilterName());
            objFilterActivityItem.setFilterItemValue(filterPrefs.getString(
                    arrList.get(i).getFilterKey(), "All"));
            objFilterActivityItem.setFilterItemIcon(">");
            arrFilterItem.add(objFilterActivityItem);

        }
        return arrFilterItem;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setLayoutParameters() {
        btnContact = (TextView) findViewById(R.id.btnContacts);
        tvClear = (TextView) findViewById(R.id.tvClear);
        tvApply = (TextView) findViewById(R.id.tvApply);
        lvFilter = (ListView) findViewById(R.id.lvFileter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {

                // Either a filter key with its chosen value, or clearActivity when the list
                // screen's contacts button was pressed, which closes this screen too.
                String strFilterType = data.getStringExtra("filterType");

                if (strFilterType.equalsIgnoreCase("clearActivity")) {
                    finish();
                } else {
                    String strFilterTypeValue = data
                            .getStringExtra("filterTypeValue");

                    // The chosen value only updates the matching row in memory; it reaches
                    // SharedPreferences when Apply is pressed.
                    for (int i = 0; i < arrFilterListItem.size(); i++) {
                        if (arrFilterListItem.get(i).getFilterItemKey()
                                .equals(strFilterType)) {
                            arrFilterListItem.get(i).setFilterItemValue(
                                    strFilterTypeValue);
                            filterAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor objEditor;
        switch (v.getId()) {
            case R.id.tvClear:
                objEditor = filterPrefs.edit();
                // Resets every row to All in memory and in preferences, but stays on this screen.
                for (int i = 0; i < arrFilterListItem.size(); i++) {
                    objEditor
                            .putString(arrFilterListItem.get(i).getFilterItemKey(),
                                    "All");
                    arrFilterListItem.get(i).setFilterItemValue("All");
                }
                filterAdapter.notifyDataSetChanged();
                objEditor.commit();

                break;
            case R.id.tvApply:
                objEditor = filterPrefs.edit();
                // Saves the current value of every row, then stays open with a message if
                // getAllContactsCount returns 0, or closes otherwise.
                for (int i = 0; i < arrFilterListItem.size(); i++) {
                    objEditor.putString(arrFilterListItem.get(i).getFilterItemKey(),
                            arrFilterListItem.get(i).getFilterItemValue());
                }
                objEditor.commit();

                if (sqlite_obj.getAllContactsCount() == 0) {
                    MessageAlertDialog
                            .showAlertDialog("Message",
                                    "No data available for this combination!!",
                                    this);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }
}
