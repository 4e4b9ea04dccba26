/*
 * Shows the reports screen: eleven fixed tiles, each opening one report activity, and an
 * expandable menu of report headings whose entries open activities looked up by class name. The
 * menu comes from DataManagers when both a saved child map and a saved heading list exist,
 * otherwise from the built-in list in initMenu; setExpandableAdapter then binds it and expands
 * every group. Tapping an entry's favourite control copies it into a "Favourite" group at index 0
 * or takes it back out. Each such tap saves the child map and the heading list through
 * DataManagers for the next time the view is built. onAttach must run before onCreateView, because
 * the stored context feeds the DataManagers calls and the adapter.
 */
package com.oblavia.taxpayreports.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavia.taxpayreports.BusinessProfitActivity;
import com.oblavia.taxpayreports.DailySalesActivity;
import com.oblavia.taxpayreports.ExpenseSummaryActivity;
import com.oblavia.taxpayreports.ItemwiseStockActivity;
import com.oblavia.taxpayreports.LocationsActivity;
import com.oblavia.taxpayreports.MainActivity;
import com.oblavia.taxpayreports.MonthlySummaryActivity;
import com.oblavia.taxpayreports.OutofStockActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.SalebyItemActivity;
import com.oblavia.taxpayreports.SalebySalesmanActivity;
import com.oblavia.taxpayreports.TaxReportActivity;
import com.oblavia.taxpayreports.adapters.ExpandableAdapter;
import com.oblavia.taxpayreports.api.model.ChlidMenuListModel;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.income_expense_reports.IncomeExpenseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for all eleven tiles wired in onCreateView.
 */
public class ReportsFragment extends InvoiceCompatFragment implements View.OnClickListener {

    /**
     * The fixed report tiles, looked up and wired in onCreateView and told apart in onClick by
     * view id.
     */
    LinearLayout  lineariwsReport,
            linearosReport,linearmsReport,
            linearlwrReport,linearsbsReport,
            linearsbiReport,linearesReport,lineareReport,
            lineartReport,lineardsReport,linearbusinessReport;

    private ExpandableListView expandableListView;
    private Context context;
    /**
     * Heading order is the group order of the expandable list, and each heading's text is also the
     * key of its children in menuChildReport, so two headings with the same text would share one
     * child list.
     */
    private ArrayList<String> menuHead;
    private HashMap<String, List<ChlidMenuListModel>> menuChildReport;
    /**
     * Static, so it is shared by all instances, but onCreateView replaces it with a new list each
     * time a view is built; favourite taps add to it and may repoint it at the saved list.
     */
    private static List<ChlidMenuListModel> favList = new ArrayList<>();
    /**
     * Set to true after the first favourite is added in this instance, so a second "Favourite"
     * heading is never inserted by later additions.
     */
    private boolean status = false;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_reports,container,false);
        initToolbar();
        expandableListView = view.findViewById(R.id.expandListView);
        favList = new ArrayList<>();
        menuHead = new ArrayList<>();
        menuChildReport = new HashMap<>();

        // Both saved parts must be present; otherwise the default menu is built from scratch.
        if (DataManagers.getReportMenu(context) != null && DataManagers.getReportMenuHead(context) != null) {
            menuHead = DataManagers.getReportMenuHead(context);
            menuChildReport = DataManagers.getReportMenu(context);
            // favList starts as a new list holding the entries saved under the first heading, so
            // later additions are appended after them.
            favList.addAll(DataManagers.getReportMenu(context).get(menuHead.get(0)));
            setExpandableAdapter();
        } else {
            initMenu();
        }

        linearlwrReport=view.findViewById(R.id.linearlwrReport);
        linearlwrReport.setOnClickListener(this);
        linearsbsReport=view.findViewById(R.id.linearsbsReport);
        linearsbsReport.setOnClickListener(this);
        linearsbiReport=view.findViewById(R.id.linearsbiReport);
        linearsbiReport.setOnClickListener(this);
        lineartReport=view.findViewById(R.id.lineartReport);
        lineartReport.setOnClickListener(this);
        linearmsReport=view.findViewById(R.id.linearmsReport);
        linearmsReport.setOnClickListener(this);
        lineardsReport=view.findViewById(R.id.lineardsReport);
        lineardsReport.setOnClickListener(this);
        linearosReport=view.findViewById(R.id.linearosReport);
        linearosReport.setOnClickListener(this);
        lineariwsReport=view.findViewById(R.id.lineariwsReport);
        lineariwsReport.setOnClickListener(this);
        linearesReport=view.findViewById(R.id.linearesReport);
        linearesReport.setOnClickListener(this);
        lineareReport=view.findViewById(R.id.lineareReport);
        lineareReport.setOnClickListener(this);
        linearbusinessReport=view.findViewById(R.id.linearbussinessReport);
        linearbusinessReport.setOnClickListener(this);
        return view;

    }

    /**
     * Reaches the title views purely by child index: the toolbar's first child must be a
     * LinearLayout whose child 0 is the header TextView and whose child 1 is a LinearLayout
     * holding the action TextView at index 1. A different toolbar layout throws a
     * ClassCastException or NullPointerException here, and a host that is not a MainActivity fails
     * the first cast.
     */
    private void initToolbar() {
        if (getActivity() != null) {
            ViewGroup toolbar = ((MainActivity) getActivity()).getToolbar();
            LinearLayout actionbar = (LinearLayout) toolbar.getChildAt(0);
            TextView headerText = (TextView) actionbar.getChildAt(0);
            headerText.setText("Reports");
            LinearLayout titleContainer = (LinearLayout) actionbar.getChildAt(1);
            TextView actionText = (TextView) titleContainer.getChildAt(1);
            actionText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the default seven headings and their entries. Each entry records its own group and
     * child index in this default layout plus a fully qualified activity class name; the
     * un-favourite path uses those two indices to put an entry back, so they must match the
     * entry's position in these lists.
     */
    private void initMenu() {
        menuHead.add("Sales");
        menuHead.add("Purchase");
        menuHead.add("Sales Revenue");
        menuHead.add("Tax");
        menuHead.add("Stock");
        menuHead.add("Expense");
        menuHead.add("Business");

        // activity class names, loaded by reflection when a child item is clicked

        List<ChlidMenuListModel> lstSales = new ArrayList<>();
        // For example, "Monthly Summary" below is group 0, child 1 because it is the second entry
        // under "Sales", the first heading.
        lstSales.add(new ChlidMenuListModel("Daily Summary", R.drawable.daily_report, 0, 0,
                "com.oblavia.taxpayreports.DailySalesActivity"));
        lstSales.add(new ChlidMenuListModel("Monthly Summary", R.drawable.monthly_report, 0, 1,
                "com.oblavia.taxpayreports.MonthlySummaryActivity"));
        lstSales.add(new ChlidMenuListModel("Day Book", R.drawable.ic_open_book_top_view, 0, 2,
                "com.oblavia.taxpayreports.DayBookActivity"));
        lstSales.add(new ChlidMenuListModel("Receivable Summary", R.drawable.ic_summary, 0, 3,
                "com.oblavia.taxpayreports.Receivable.ReceivableDetailReportActivity"));
        lstSales.add(new ChlidMenuListModel("Receivable Detail", R.drawable.ic_details, 0, 4,
                "com.oblavia.taxpayreports.Receivable.ReceviableCustomerSummaryActivity"));
        lstSales.add(new ChlidMenuListModel("Customer Statement", R.drawable.ic_document_doc, 0, 5,
                "com.oblavia.taxpayreports.Receivable.CustomerStatementActivity"));


        List<ChlidMenuListModel> lstPurchase = new ArrayList<>();
        lstPurchase.add(new ChlidMenuListModel("Payable Summary Report", R.drawable.ic_summary, 1, 0,
                "com.oblavia.taxpayreports.Payable.PayableDetailReportActivity"));
        lstPurchase.add(new ChlidMenuListModel("Payable Detail Report", R.drawable.download, 1, 1,
                "com.oblavia.taxpayreports.Payable.PayableSummaryReportActivity"));
        lstPurchase.add(new ChlidMenuListModel("Vendor Statement Report", R.drawable.ic_document_doc, 1, 2,
                "com.oblavia.taxpayreports.Payable.VendorStatement"));

        List<ChlidMenuListModel> lstSalesRevenue = new ArrayList<>();
        lstSalesRevenue.add(new ChlidMenuListModel("Location Wise Revenue", R.drawable.ic_location_wise_revenue, 2, 0,
                "com.oblavia.taxpayreports.LocationsActivity"));
        lstSalesRevenue.add(new ChlidMenuListModel("Salesman Wise Revenue", R.drawable.salesman_report, 2, 1,
                "com.oblavia.taxpayreports.SalebySalesmanActivity"));
        lstSalesRevenue.add(new ChlidMenuListModel("Sale by Item Revenue", R.drawable.item_report, 2, 2,
                "com.oblavia.taxpayreports.SalebyItemActivity"));
        lstSalesRevenue.add(new ChlidMenuListModel("Customer Wise Revenue", R.drawable.ic_customervise_revenue, 2, 3,
                "com.oblavia.taxpayreports.CustomerWiseRevenueActivity"));

        List<ChlidMenuListModel> lstTax = new ArrayList<>();
        lstTax.add(new ChlidMenuListModel("Tax", R.drawable.tax_report, 3, 0,
                "com.oblavia.taxpayreports.TaxReportActivity"));

        List<ChlidMenuListModel> lstStock = new ArrayList<>();
        lstStock.add(new ChlidMenuListModel("Out Of Stock", R.drawable.outofstock_report, 4, 0,
                "com.oblavia.taxpayreports.OutofStockActivity"));
        lstStock.add(new ChlidMenuListModel("Current Stock", R.drawable.itemwise_report, 4, 1,
                "com.oblavia.taxpayreports.ItemwiseStockActivity"));

        List<ChlidMenuListModel> lstExpense = new ArrayList<>();
        lstExpense.add(new ChlidMenuListModel("Expense Summary", R.drawable.expense_report, 5, 0,
                "com.oblavia.taxpayreports.ExpenseSummaryActivity"));

        List<ChlidMenuListModel> lstBusiness = new ArrayList<>();
        lstBusiness.add(new ChlidMenuListModel("Income/Expense", R.drawable.ic_buy, 6, 0,
                "com.oblavia.taxpayreports.income_expense_reports.IncomeExpenseActivity"));

        // Lists are attached by heading index, so the add order of menuHead above decides which
        // list sits under which heading; the adapter is set only once the map is full.
        menuChildReport.put(menuHead.get(0), lstSales);
        menuChildReport.put(menuHead.get(1), lstPurchase);
        menuChildReport.put(menuHead.get(2), lstSalesRevenue);
        menuChildReport.put(menuHead.get(3), lstTax);
        menuChildReport.put(menuHead.get(4), lstStock);
        menuChildReport.put(menuHead.get(5), lstExpense);
        menuChildReport.put(menuHead.get(6), lstBusiness);

        setExpandableAdapter();

    }


    private void setExpandableAdapter() {
        ExpandableAdapter adapter = new ExpandableAdapter(menuChildReport, menuHead, context);
        expandableListView.setAdapter(adapter);
        // Resolves the tapped entry's stored class name with Class.forName and starts that
        // activity from the host.
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            try {
                Class<?> c = Class.forName(((ChlidMenuListModel) adapter.getChild(groupPosition, childPosition)).getActivity());

                Intent intent = new Intent(getActivity(), c);
                // Every menu launch carries "isSales" set to true, whatever activity it opens;
                // among the tiles only daily sales sets it.
                intent.putExtra("isSales", true);

                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Returning false tells the list view the child click was not handled here.
            return false;
        });

        // Consuming every group click means tapping a heading never collapses or expands it, so
        // all groups stay open.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

        // Toggles an entry's favourite flag, then refreshes the list, re-expands it and saves the
        // result.
        adapter.setOnItemClickListener((view, groupPosition, childPosition) -> {
            HashMap<String, List<ChlidMenuListModel>> listDataChild;
            listDataChild = adapter.getListDataChild();

            ChlidMenuListModel item;
            ChlidMenuListModel menuItem;

            if (listDataChild != null && listDataChild.size() > 0) {
                // Adding: the tapped entry itself, not a copy, is flagged and appended to favList.
                // For example, tapping "Tax" under its own heading flags it and adds it to the
                // Favourite group, and the same object stays in the Tax list too.
                if (!listDataChild.get(adapter.getGroup(groupPosition)).get(childPosition).isFav()) {
                    item = listDataChild.get(adapter.getGroup(groupPosition)).get(childPosition);
                    item.setFav(true);

                    favList.add(item);
                    // The "Favourite" heading is inserted only on the first addition in this
                    // instance and only when no menu has been saved; once saved, the saved heading
                    // list is reused as it is.
                    if (!status) {
                        if (DataManagers.getReportMenu(context) == null) {
                            menuHead.add(0, "Favourite");
                        }
                    }
                    status = true;
                    // The same favList object goes under the first heading each time, so the
                    // Favourite group and favList remain one list.
                    listDataChild.put(menuHead.get(0), favList);
                    adapter.setFilter(listDataChild);

                } else if (groupPosition == 0 && listDataChild.get(adapter.getGroup(groupPosition)).get(childPosition).isFav()) {
                    // Removing: runs only for a flagged entry tapped inside group 0. A flagged
                    // entry tapped under its own heading matches neither branch and only gets the
                    // refresh below.
                    menuItem = listDataChild.get(adapter.getGroup(groupPosition)).get(childPosition);
                    menuItem.setFav(false);

                    // With a saved menu and no addition yet, favList is repointed at the saved
                    // first-heading list, so later additions land in the shown group rather than
                    // in the copy made by onCreateView.
                    if (!status) {
                        if (DataManagers.getReportMenu(context) != null) {
                            favList = listDataChild.get(menuHead.get(0));
                        }
                    }
                    adapter.setFillterRemove(groupPosition, childPosition);
                    // With "Favourite" at index 0 every default group moves down by one, hence the
                    // + 1. For example, "Tax" (group 3, child 0) lives under the heading at index
                    // 4, and removing then re-adding at child 0 puts the unflagged object back in
                    // its original slot.
                    listDataChild.get(adapter.getGroup(menuItem.getGroupPosition() + 1)).remove(menuItem.getChildPosition());
                    listDataChild.get(adapter.getGroup(menuItem.getGroupPosition() + 1)).add(menuItem.getChildPosition(), menuItem);
                }
            }
            // Applied after both branches, and also when neither branch ran.
            adapter.setFilter(listDataChild);
            expandableListView.deferNotifyDataSetChanged();

            // Expands every group again after the data change, since changing the data can leave
            // groups collapsed.
            for (int i = 0; i < adapter.getListDataHead().size(); i++) {
                expandableListView.expandGroup(i);
            }
            // Saves after every tap, so the next onCreateView restores this exact headings and
            // favourites state.
            DataManagers.putReportMenu(adapter.getListDataChild(), context);
            DataManagers.putReportMenuHead(adapter.getListDataHead(), context);

        });

        // Opens every group at first display; the group click listener above keeps them open.
        for (int i = 0; i < adapter.getListDataHead().size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Stores the context that onCreateView and the favourite handler pass to DataManagers and the
     * adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Maps each tile id to its report activity; only the daily-sales tile adds "isSales", and the
     * lineares and lineare tiles both open ExpenseSummaryActivity. Nothing starts while the
     * fragment has no activity.
     */
    @Override
    public void onClick(View view) {
        Intent intent;

        if(getActivity()!=null) {
            switch (view.getId()) {
                case R.id.linearlwrReport:
                    intent = new Intent(getActivity(), LocationsActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.linearsbsReport:
                    intent = new Intent(getActivity(), SalebySalesmanActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.linearsbiReport:
                    intent = new Intent(getActivity(), SalebyItemActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.lineartReport:
                    intent = new Intent(getActivity(), TaxReportActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.linearmsReport:
                    intent = new Intent(getActivity(), MonthlySummaryActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.lineardsReport:
                    intent = new Intent(getActivity(), DailySalesActivity.class);
                    intent.putExtra("isSales", true);
                    getActivity().startActivity(intent);
                    break;

                case R.id.linearosReport:
                    intent = new Intent(getActivity(), OutofStockActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.lineariwsReport:
                    intent = new Intent(getActivity(), ItemwiseStockActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.linearesReport:
                    intent = new Intent(getActivity(), ExpenseSummaryActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.lineareReport:
                    intent = new Intent(getActivity(), ExpenseSummaryActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.linearbussinessReport:
                    intent = new Intent(getActivity(), BusinessProfitActivity.class);
                    getActivity().startActivity(intent);
                    break;
            }
        }

    }
}
