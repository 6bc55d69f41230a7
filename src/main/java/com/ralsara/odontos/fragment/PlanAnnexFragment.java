/*
 * Builds a rate table for one plan: a title from the plan record, then a four-column table of the
 * plan's items grouped under category headings. onCreateView resolves planId, reads the plan title
 * from a detached copy, and calls buildAnnexTable. That method adds a header row, then walks the
 * plan's items sorted by categoryId. It adds a category row whenever the category changes, and one
 * row per item holding description, partner percentage, business percentage and usage. The items
 * are live Realm results, so their Realm stays open until the last row is built.
 */
package com.ralsara.odontos.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.entity.Categories;
import com.ralsara.odontos.entity.PlanItems;
import com.ralsara.odontos.entity.Plans;

import io.realm.Realm;
import io.realm.RealmResults;

public class PlanAnnexFragment extends BaseFragment {

    /**
     * May be set by the caller, but the "id" argument overwrites it whenever arguments are
     * present. A plan with this id must be stored for the lookup in onCreateView to succeed.
     */
    public int planId;
    TextView titleView;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_plan_annex, container, false);
        Bundle extras = getArguments();
        if(extras != null) {
            planId = extras.getInt("id", 0);
        }
        Realm realm = Realm.getDefaultInstance();
        // The copy is detached, so the title can still be read after the close below.
        Plans plan = realm.copyFromRealm(realm.where(Plans.class).equalTo("id", planId).findFirst());
        realm.close();
        titleView = (TextView) view.findViewById(R.id.txtPlanAnnexTitle);
        titleView.setText(plan.getTitle());

        TableLayout annexTable = (TableLayout) view.findViewById(R.id.annexTable);
        getBaseActivity().resetToolbar();

        buildAnnexTable(annexTable);

        return view;
    }

    /**
     * Adds rows in order: one header, then for each item an optional category heading followed by
     * the item row. It expects the Realm to hold PlanItems for planId; with none, only the header
     * is added.
     */
    public void buildAnnexTable(TableLayout annexTable) {
        Typeface type = ResourcesCompat.getFont(getContext(), R.font.chalet_newyorknineteeneighty);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each of the four columns gets a quarter of the screen width in pixels; for example, 1080
        // px gives 270.
        int width = displayMetrics.widthPixels/4;
        // 8 dp converted to pixels and truncated. At density 2.625 this is 21.0, so 21.
        int padding = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        // Table header
        TableRow annexHeader = new TableRow(getContext());
        // Especialidad
        TextView specialtyHeader = new TextView(getContext());
        // Header cells get this exact width; body cells below get it only as a maximum.
        specialtyHeader.setWidth(width);
        specialtyHeader.setText("Especialidad");
        specialtyHeader.setTextColor(getResources().getColor(R.color.colorGeneralBody));
        specialtyHeader.setGravity(Gravity.CENTER);
        specialtyHeader.setTypeface(type);
        annexHeader.addView(specialtyHeader);
        // Socio
        TextView socioHeader = new TextView(getContext());
        socioHeader.setWidth(width);
        socioHeader.setText("Socio");
        socioHeader.setTextColor(getResources().getColor(R.color.colorGeneralBody));
        socioHeader.setGravity(Gravity.CENTER);
        socioHeader.setTypeface(type);
        annexHeader.addView(socioHeader);
        // Business share
        TextView businessHeader = new TextView(getContext());
        businessHeader.setWidth(width);
        businessHeader.setText("Dentara");
        businessHeader.setTextColor(getResources().getColor(R.color.colorGeneralBody));
        businessHeader.setGravity(Gravity.CENTER);
        businessHeader.setTypeface(type);
        annexHeader.addView(businessHeader);
        // Uso
        TextView usoHeader = new TextView(getContext());
        usoHeader.setWidth(width);
        usoHeader.setText("Uso");
        usoHeader.setTextColor(getResources().getColor(R.color.colorGeneralBody));
        usoHeader.setGravity(Gravity.CENTER);
        usoHeader.setTypeface(type);
        annexHeader.addView(usoHeader);

        annexTable.addView(annexHeader);


        Realm realm = Realm.getDefaultInstance();
        // Sorting by categoryId keeps each category's items together, so each heading is written
        // once per category.
        RealmResults<PlanItems> items = realm.where(PlanItems.class).equalTo("planId", planId).sort("categoryId").findAll();
        // Starts at 0, so a heading is added before the first item unless that item's categoryId
        // is 0. For example, categoryIds 1, 1, 3 give heading 1, two items, heading 3, one item.
        int categoryAux = 0;
        for(PlanItems item : items) {
            // Category row
            if(categoryAux != item.getCategoryId()) {
                // A second default instance on the same thread shares the underlying Realm by
                // reference count, so closing it does not close the realm opened above.
                Realm realmCat = Realm.getDefaultInstance();
                Categories cat = realmCat.where(Categories.class).equalTo("id", item.getCategoryId()).findFirst();
                realmCat.close();
                TableRow categoryRow = new TableRow(getContext());
                TextView categoryColumn = new TextView(getContext());
                // A missing category still adds the heading row, just with no text.
                if (cat != null) {
                    categoryColumn.setText(cat.getDescription());
                }
                categoryColumn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                categoryColumn.setGravity(Gravity.LEFT);
                categoryColumn.setPadding(padding, padding, padding, padding);
                categoryColumn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                TableRow.LayoutParams paramsCategory = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                // The heading cell spans all four columns of the table.
                paramsCategory.span = 4;
                categoryRow.setBackgroundResource(R.drawable.backgroud_row_header);
                categoryRow.addView(categoryColumn, paramsCategory);

                annexTable.addView(categoryRow);

                categoryAux = item.getCategoryId();
            }
            // items row
            TableRow itemRow = new TableRow(getContext());
            // Especialidad
            TextView itemColumn = new TextView(getContext());
            // Each value is prefixed with a space. Only this first column gets padding, and only
            // on the left.
            itemColumn.setText(" " + item.getDescription());
            itemColumn.setTextColor(getResources().getColor(R.color.colorGeneralBody));
            itemColumn.setGravity(Gravity.LEFT);
            itemColumn.setMaxWidth(width);
            itemColumn.setPadding(padding, 0, 0, 0);
            itemRow.addView(itemColumn);
            // Socio
            TextView socioColumn = new TextView(getContext());
            socioColumn.setText(" " + item.getPartnerPercentage());
            socioColumn.setTextColor(getResources().getColor(R.color.colorGeneralBody));
            socioColumn.setGravity(Gravity.CENTER);
            socioColumn.setMaxWidth(width);
            itemRow.addView(socioColumn);
            // Business share
            TextView businessColumn = new TextView(getContext());
            businessColumn.setText(" " + item.getBusinessPercentage());
            businessColumn.setTextColor(getResources().getColor(R.color.colorGeneralBody));
            businessColumn.setGravity(Gravity.CENTER);
            businessColumn.setMaxWidth(width);
            itemRow.addView(businessColumn);
            // Uso
            TextView usoColumn = new TextView(getContext());
            // The usage value is shown through its toString form.
            usoColumn.setText(" " + item.getUsage().toString());
            usoColumn.setTextColor(getResources().getColor(R.color.colorGeneralBody));
            usoColumn.setGravity(Gravity.CENTER);
            usoColumn.setMaxWidth(width);
            itemRow.addView(usoColumn);

            itemRow.setBackgroundResource(R.drawable.backgroud_row_body);

            annexTable.addView(itemRow);
        }
        // Closed only after the rows are built: items and their categories are read until here.
        realm.close();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
