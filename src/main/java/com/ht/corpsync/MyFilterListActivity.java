/*
 * Lists the choices for one filter type, All first and then the comma-separated options stored for
 * that type, with a check mark on the value currently selected. The type, the current value and
 * the display name arrive as intent extras from MyFilterActivity. Tapping a choice returns it with
 * the type as an OK result. The contacts button returns clearActivity so the caller closes as
 * well, and the back button finishes with no result.
 */
package com.ht.corpsync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ht.javabean.FilterBean;
import com.ht.javabean.FilterTypeItem;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MyFilterListActivity extends Activity implements View.OnClickListener {

    private ArrayList<FilterTypeItem> arrFilterTypeItem;
    private FilterTypeAdapter filterTypeAdapter;
    private DatabaseHandler2 sqlite_obj;
    private TextView btnContact, tvFilterTypeName, tvBack;
    private ListView lvFilterType;
    private String filterType;
    private String filterValue;
    private String filterTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_filter_type_list);
        // The extras must be read before setLayoutParameters, which puts filterTypeName into the
        // title view.
        filterType = getIntent().getExtras().getString("filterType");
        filterValue = getIntent().getExtras().getString("filterValue");
        filterTypeName = getIntent().getExtras().getString("filterTypeName");
        setLayoutParameters();
        sqlite_obj = new DatabaseHandler2(MyFilterListActivity.this);

        arrFilterTypeItem = prepareData();
        filterTypeAdapter = new FilterTypeAdapter(getApplicationContext(),
                arrFilterTypeItem);
        lvFilterType.setAdapter(filterTypeAdapter);

        lvFilterType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                TextView tvSelectedfilterTypeName = (TextView) view
                        .findViewById(R.id.tvFilterTypeItemName);
                // The returned value is the text shown in the tapped row, read from its view
                // rather than from arrFilterTypeItem.
                String strFilterTypeItem = tvSelectedfilterTypeName.getText()
                        .toString();

                Intent intent = new Intent();
                intent.putExtra("filterTypeValue",
                        strFilterTypeItem.toString());
                intent.putExtra("filterType", filterType);
                setResult(RESULT_OK, intent);
                finish();

            }

        });
        tvBack.setOnClickListener(this);
        btnContact.setOnClickListener(this);

    }

    /**
     * Uses the first FilterBean whose key equals filterType, ignoring case, and stops there; with
     * no match the list is empty.
     */
    private ArrayList<FilterTypeItem> prepareData() {
        ArrayList<FilterBean> arrList = sqlite_obj.getFilterList();
        ArrayList<FilterTypeItem> arrFilterTypeItem = new ArrayList<FilterTypeItem>();

        FilterTypeItem objFilterTypeItem;

        for (int i = 0; i < arrList.size(); i++) {
            if (filterType.equalsIgnoreCase(arrList.get(i).getFilterKey())) {

                objFilterTypeItem = new FilterTypeItem();
                objFilterTypeItem.setFilterTypeItem("All");

                // All is marked only when it is exactly the current value.
                if ("All".equals(filterValue)) {
                    objFilterTypeItem.setFilterTypeIconVisible(true);
                } else {
                    objFilterTypeItem.setFilterTypeIconVisible(false);
                }
                arrFilterTypeItem.add(objFilterTypeItem);

                // Options are split on commas: for the stored list "Sales, HR" and current value
                // HR the tokens are "Sales" and " HR", and the second is marked because it is
                // trimmed before comparing.
                StringTokenizer st = new StringTokenizer(arrList.get(i)
                        .getFilterItemList(), ",");

                while (st.hasMoreElements()) {
                    objFilterTypeItem = new FilterTypeItem();
                    objFilterTypeItem.setFilterTypeItem(st.nextElement()
                            .toString());

                    if (objFilterTypeItem.getFilterTypeItem().toString().trim()
                            .equals(filterValue)) {
                        objFilterTypeItem.setFilterTypeIconVisible(true);
                    } else {
                        objFilterTypeItem.setFilterTypeIconVisible(false);
                    }
                    arrFilterTypeItem.add(objFilterTypeItem);
                }
                break;
            }

        }
        return arrFilterTypeItem;

    }

    private void setLayoutParameters() {
        btnContact = (TextView) findViewById(R.id.btnContacts);
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvFilterTypeName = (TextView) findViewById(R.id.tvFilterTypeName);
        lvFilterType = (ListView) findViewById(R.id.lvFileterType);
        tvFilterTypeName.setText("" + filterTypeName.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContacts:
                // clearActivity makes MyFilterActivity's onActivityResult finish that screen as
                // well.
                Intent intent = new Intent();
                intent.putExtra("filterType", "clearActivity");
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Finishing without setResult gives RESULT_CANCELED, which the caller ignores.
            case R.id.tvBack:
                finish();
                break;
        }

    }

}
