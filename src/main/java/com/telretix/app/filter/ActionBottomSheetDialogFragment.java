/*
 * Builds a bottom-sheet filter dialog from a category list given at construction, shows it as
 * sections in a two-span grid (Category, Sub-Category, Subject, Sort), and passes the chosen
 * values to a host listener. The add_*_map helpers fill glob_filter_dynamic_map_list once in
 * onViewCreated. FilterAdapter renders that list and calls back into OnRadioClicked.
 * OnRadioClicked records selected ids and, when the category changes, rewrites the Sub-Category
 * and Subject sections that follow it before giving the list back to the adapter. The sel_* fields
 * hold the selection state, and the done button packs them into a list for OnDoneClickListener.
 */
package com.telretix.app.filter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telretix.app.R;
import com.telretix.app.home.activity.TutorViewAllActivity;
import com.telretix.app.preference.user.FilterAdapter;
import com.telretix.app.viewall_model.SubjectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines a Bottom Sheet Dialog Fragment
 */
public class ActionBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener , FilterAdapter.Filter_Action_Interface {
    /**
     * Grid that shows the section list; it is filled only after onViewCreated has built the
     * sections.
     */
    private RecyclerView filter_recycler_list;
    /**
     * Receives the result on done; set either by setmListener or by onAttach when the host context
     * implements the interface.
     */
    private OnDoneClickListener mListener;
    /**
     * Ids of the current selection at each level; 0 means nothing is chosen at that level, for
     * example after a category switch to one without options or subjects.
     */
    int sel_catg_id,sel_sub_catg_id,sel_subject_id;
    /**
     * Holds either the sort option text (such as "Popularity") or the code "1"/"2", depending on
     * isSubCategoryShow; see add_sort_map and the HDR_SORT click case.
     */
    String sel_sort;
    FilterBaseResponse glob_filter_base_list;
    /**
     * Index into glob_filter_base_list.getResponse() of the category that starts out selected; the
     * constructor and onViewCreated both read that entry.
     */
    int Previous_catg_position;
    /**
     * Ordered section list; each entry is a map with key "header" (one of the HDR_ constants) and
     * key "filter_list" (the items of that section). OnRadioClicked finds neighbouring sections by
     * index in this list, so their relative order matters.
     */
    ArrayList<Map<String, Object>> glob_filter_dynamic_map_list = new ArrayList<>();
    FilterAdapter filter_adapter;
    boolean isQuiz;
    private boolean isSubCategoryShow;
    boolean isCategoryShow;
    Button btn_done;


    //Header
    final String HDR_CATG = "Category";
    /**
     * These header values are compared by switch in OnRadioClicked, which works because they are
     * final fields with literal initializers and so count as compile-time constants.
     */
    final String HDR_SUB_CATG = "Sub-Category";
    final String HDR_SUBJECT = "Subject";
    final String HDR_SORT = "Sort";


    /**
     * Used when the framework recreates the fragment; it leaves glob_filter_base_list null, which
     * onViewCreated checks for.
     */
    public ActionBottomSheetDialogFragment() {
    }

    /**
     * Precondition: glob_filter_base_list and its response must be non-null and
     * Previous_catg_position must be a valid index, or the lookups below throw. The initial
     * category id comes from that entry, and the initial subject id is its first subject if it has
     * any. sel_sub_catg_id stays 0 until add_sub_category_map picks the first option.
     */
    ActionBottomSheetDialogFragment(FilterBaseResponse glob_filter_base_list, int Previous_catg_position, boolean isQuiz, boolean isCategoryShow, boolean isSubCategroyShow) {
        this.sel_catg_id=0;
        this.sel_sub_catg_id=0;
        this.sel_subject_id=0;
        this.glob_filter_base_list = glob_filter_base_list;
        this.Previous_catg_position = Previous_catg_position;
        this.isSubCategoryShow = isSubCategroyShow;
        sel_catg_id =glob_filter_base_list.getResponse().get(Previous_catg_position).getId();
        if(glob_filter_base_list.getResponse().get(Previous_catg_position).getSubject()!=null && glob_filter_base_list.getResponse().get(Previous_catg_position).getSubject().size()>0)
        {
            sel_subject_id =glob_filter_base_list.getResponse().get(Previous_catg_position).getSubject().get(0).getId();
        }

        this.isQuiz = isQuiz;
        this.isCategoryShow = isCategoryShow;
    }

    /**
     * Passes all values straight to the constructor; none are put into the arguments Bundle, so a
     * recreated instance does not have them.
     */
    public static ActionBottomSheetDialogFragment newInstance(FilterBaseResponse glob_filter_base_list, int Previous_catg_position, boolean isQuiz, boolean isCategoryShow, boolean isSubCategroyShow) {
        ActionBottomSheetDialogFragment fragment = new ActionBottomSheetDialogFragment(glob_filter_base_list, Previous_catg_position, isQuiz, isCategoryShow, isSubCategroyShow);
        return fragment;
    }

    /**
     * Lets a caller set the listener directly when the host context does not implement
     * OnDoneClickListener.
     */
    public void setmListener(OnDoneClickListener mListener) {
        this.mListener = mListener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lo_filter_dialog,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        if (glob_filter_base_list == null) {
            // Recreated by the system without the filters and the listener it was opened with
            dismiss();
            return;
        }
        filter_recycler_list = view.findViewById(R.id.list_catg);
        ((BottomSheetDialog) getDialog())
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        BottomSheetDialog d = (BottomSheetDialog) dialog;
                        FrameLayout bottomSheet =
                                d.findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior =
                                BottomSheetBehavior.from(bottomSheet);
                        // A peek height equal to the full screen height makes the collapsed state
                        // show the whole sheet, so the user does not need to drag it open.
                        behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
                        behavior
                                .setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        filter_recycler_list.setLayoutManager(gridLayoutManager);
        btn_done = (Button) view.findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        img_close.setOnClickListener(this);

        // Sections are appended in the fixed order Category, Sub-Category, Subject, Sort. Sort is
        // always added and always last, which OnRadioClicked relies on when it reads the section
        // after a category.
        if (this.isCategoryShow) {
            add_category_map();
        }
        if (this.isSubCategoryShow) {
            // Sub-category options come from the category at Previous_catg_position, the same
            // entry the constructor used for sel_catg_id.
            add_sub_category_map(glob_filter_base_list.getResponse().get(Previous_catg_position).getOption());
        }
        if (this.isQuiz) {
            add_subject_map(glob_filter_base_list.getResponse().get(Previous_catg_position));
        }
        add_sort_map();

        // The adapter gets this fragment as its Filter_Action_Interface, so item clicks come back
        // to OnRadioClicked.
        filter_adapter = new FilterAdapter(glob_filter_dynamic_map_list, getContext(), this);
        filter_recycler_list.setAdapter(filter_adapter);

    }

    private void add_missed_type(FilterCategoryBaseModel filterCategoryBaseModel, boolean isSubCategroyShow) {


    }

    /**
     * Builds the Sort section. With isSubCategoryShow the options are Popularity (preselected)
     * then Newest, and sel_sort starts as "Popularity". Without it they are Newest (preselected)
     * then Oldest, and sel_sort starts as the code "1". A TutorViewAllActivity host gets three
     * more options appended to either list.
     */
    private void add_sort_map() {
        sel_sort="Popularity";
        List<FilterSortModel> sortmodelList = new ArrayList<>();
        if(isSubCategoryShow)
        {
            FilterSortModel filterSortModelminw = new FilterSortModel();
            filterSortModelminw.setSelected(true);
            filterSortModelminw.setSort_option("Popularity");
            sortmodelList.add(filterSortModelminw);

        }

        FilterSortModel filterSortModel = new FilterSortModel();
        filterSortModel.setSort_option("Newest");
        sortmodelList.add(filterSortModel);

        if(!isSubCategoryShow) {
            FilterSortModel filterSortModelOldest = new FilterSortModel();
            // Without a sub-category section the sort is reported as a code, where "1" stands for
            // the preselected Newest entry.
            sel_sort="1";
            filterSortModel.setSelected(true);
            filterSortModelOldest.setSort_option("Oldest");
            sortmodelList.add(filterSortModelOldest);
        }

        if(getActivity() instanceof TutorViewAllActivity){

            FilterSortModel filterSortModelminw = new FilterSortModel();
            filterSortModelminw.setSort_option("Maximum Followers");
            sortmodelList.add(filterSortModelminw);

            FilterSortModel filterSortModelmaxw = new FilterSortModel();
            filterSortModelmaxw.setSort_option("Enrolled Student");
            sortmodelList.add(filterSortModelmaxw);

            FilterSortModel filterSortModelmaxlesson = new FilterSortModel();
            filterSortModelmaxlesson.setSort_option("Max watch time");
            sortmodelList.add(filterSortModelmaxlesson);
        }

        Map<String, Object> glob_filter_sort_map = new HashMap<>();
        glob_filter_sort_map.put("header", HDR_SORT);
        glob_filter_sort_map.put("filter_list", sortmodelList);
        glob_filter_dynamic_map_list.add(glob_filter_sort_map);
    }

    /**
     * Adds a Subject section only when the category has subjects, and marks the first one selected
     * on the model object itself. The constructor already set sel_subject_id to that subject's id.
     */
    private void add_subject_map(FilterCategoryBaseModel FilterCategoryBaseModel) {
        boolean abletoshow = false;
        Map<String,Object> glob_filter_dynamic_map_sub=new HashMap<>();
        glob_filter_dynamic_map_sub.put("header",HDR_SUBJECT);
        if(FilterCategoryBaseModel.getSubject()!=null && FilterCategoryBaseModel.getSubject().size()>0)
        {
            abletoshow = true;
            FilterCategoryBaseModel.getSubject().get(0).setSelected(true);
            glob_filter_dynamic_map_sub.put("filter_list", FilterCategoryBaseModel.getSubject());
        }

        if(abletoshow)
        glob_filter_dynamic_map_list.add(glob_filter_dynamic_map_sub);
    }

    /**
     * Adds a Sub-Category section only for a non-empty option list, marks its first entry selected
     * and makes that entry's id the initial sel_sub_catg_id.
     */
    private void add_sub_category_map(List<FilterSubCategoryModel> filterSubCategoryModelList) {
        boolean abletoshow = false;
        Map<String,Object> glob_filter_dynamic_map_sub=new HashMap<>();
        glob_filter_dynamic_map_sub.put("header",HDR_SUB_CATG);
        if(filterSubCategoryModelList!=null && filterSubCategoryModelList.size()>0)
        {
            abletoshow = true;
            this.sel_sub_catg_id = filterSubCategoryModelList.get(0).getId();
            filterSubCategoryModelList.get(0).setSelected(true);
            glob_filter_dynamic_map_sub.put("filter_list", filterSubCategoryModelList);
        }

        if(abletoshow)
            glob_filter_dynamic_map_list.add(glob_filter_dynamic_map_sub);
    }

    /**
     * Always adds the whole category response as the first section; this method marks no item as
     * selected.
     */
    private void add_category_map() {
        Map<String,Object> glob_filter_dynamic_map=new HashMap<>();
        glob_filter_dynamic_map.put("header",HDR_CATG);
        glob_filter_dynamic_map.put("filter_list", glob_filter_base_list.getResponse());
        glob_filter_dynamic_map_list.add(glob_filter_dynamic_map);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Picks up the host as listener when it implements the interface; otherwise the listener
        // given by setmListener is kept.
        if (context instanceof OnDoneClickListener) {
            mListener = (OnDoneClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference so the fragment does not hold the host after detaching.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        }
        // The result list always has four entries in the fixed order category id, sub-category id,
        // subject id, sort, so receivers read them by index.
        if (v.getId() == R.id.btn_done) {
            ArrayList<Object> arrayList_res = new ArrayList<>();
            arrayList_res.add(sel_catg_id);
            arrayList_res.add(sel_sub_catg_id);
            arrayList_res.add(sel_subject_id);
            arrayList_res.add(sel_sort);
            mListener.onDoneClick(arrayList_res);

        }
        // Every click reaches this line, so the sheet closes after both the close button and the
        // done button.
        dismiss();

    }

    /**
     * Notifies the host with the selected category, sub-category, subject and sort
     * when the done button is clicked.
     */
    public interface OnDoneClickListener {
        /**
         * The three ids arrive autoboxed as Integer and the sort as String.
         */
        void onDoneClick(ArrayList<Object> arrayList_res);
    }

    /**
     * Called by FilterAdapter when an item is picked; position is used as the index of that item's
     * section in glob_filter_dynamic_map_list. Sub-category, subject and sort clicks only record
     * the value. A category click also rebuilds the sections after it so they match the new
     * category.
     */
    @Override
    public void OnRadioClicked(FilterBaseModel filterBaseModel, int position_parent, int position) {

        String hdr = (String) glob_filter_dynamic_map_list.get(position).get("header");


        if ((position + 1) <= glob_filter_dynamic_map_list.size()) {
            switch (hdr) {
                case HDR_CATG:
                    FilterCategoryBaseModel filterCategoryBaseModel = (FilterCategoryBaseModel) filterBaseModel;
                    sel_catg_id = filterCategoryBaseModel.getId();
                    // Child selections are reset first so ids from the previous category are never
                    // reported; they are set again below only when the new category has options or
                    // subjects.
                    sel_sub_catg_id = 0;
                    sel_subject_id = 0;
                    // The section right after Category shows which sections exist now:
                    // Sub-Category, Subject (no sub-category shown), or Sort (neither shown). Each
                    // case below brings the list into line with the new category.
                    Map<String, Object> next_hdr = glob_filter_dynamic_map_list.get(position + 1);
                    String hdr_next_item = (String) next_hdr.get("header");
                    switch (hdr_next_item) {
                        case HDR_SUB_CATG:
                            // This header two places on is read before any removal. Because Sort
                            // is always last, that index exists when a Sub-Category section
                            // follows.
                            Map<String, Object> hdr_after_sub_catg = glob_filter_dynamic_map_list.get(position + 2);
                            String hdr_next_item_after_sub_catg = (String) hdr_after_sub_catg.get("header");
                            if (filterCategoryBaseModel.getOption() != null && filterCategoryBaseModel.getOption().size() > 0) {
                                sel_sub_catg_id = filterCategoryBaseModel.getOption().get(0).getId();
                                filterCategoryBaseModel.getOption().get(0).setSelected(true);
                                // The existing Sub-Category map is reused, and only its items are
                                // swapped for the new category's options.
                                next_hdr.put("filter_list", filterCategoryBaseModel.getOption());
                                glob_filter_dynamic_map_list.set(position + 1, next_hdr);

                                if (isQuiz) {
                                    if (filterCategoryBaseModel.getSubject() != null && filterCategoryBaseModel.getSubject().size() > 0) {
                                        sel_subject_id = filterCategoryBaseModel.getSubject().get(0).getId();
                                        if (hdr_next_item_after_sub_catg.equals(HDR_SUBJECT)) {
                                            Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                            filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                            glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                            glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                            glob_filter_dynamic_map_list.set(position + 2, glob_filter_dynamic_map_res);
                                        } else {
                                            filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                            Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                            glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                            glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                            // No Subject section existed yet, so one is inserted
                                            // before Sort instead of replacing an entry.
                                            glob_filter_dynamic_map_list.add(position + 2, glob_filter_dynamic_map_res);
                                        }
                                    } else {
                                        if (hdr_next_item_after_sub_catg.equals(HDR_SUBJECT)) {
                                            glob_filter_dynamic_map_list.remove(position + 2);
                                        }
                                    }
                                }
                            } else {
                                // Example: with sections [Category, Sub-Category, Subject, Sort]
                                // at position 0 and a category that has no options, removing index
                                // 1 gives [Category, Subject, Sort]. The header saved above still
                                // describes the section now at position + 1, so the Subject
                                // handling below uses position + 1.
                                glob_filter_dynamic_map_list.remove(position + 1);

                                if (isQuiz) {
                                    if (filterCategoryBaseModel.getSubject() != null && filterCategoryBaseModel.getSubject().size() > 0) {
                                        sel_subject_id = filterCategoryBaseModel.getSubject().get(0).getId();
                                        if (hdr_next_item_after_sub_catg.equals(HDR_SUBJECT)) {
                                            Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                            filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                            glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                            glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                            glob_filter_dynamic_map_list.set(position + 1, glob_filter_dynamic_map_res);
                                        } else {
                                            filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                            Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                            glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                            glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                            glob_filter_dynamic_map_list.add(position + 1, glob_filter_dynamic_map_res);
                                        }
                                    } else {
                                        if (hdr_next_item_after_sub_catg.equals(HDR_SUBJECT)) {
                                            glob_filter_dynamic_map_list.remove(position + 1);
                                        }
                                    }
                                }
                            }
                            // The adapter is handed the rewritten list so the grid reflects the
                            // sections that were added, replaced or removed.
                            filter_adapter.addFilter(glob_filter_dynamic_map_list);
                            break;
                        // Here no Sub-Category section is shown and Subject comes right after
                        // Category. This branch does not check isQuiz.
                        case HDR_SUBJECT:
                            next_hdr = glob_filter_dynamic_map_list.get(position + 1);
                            if (filterCategoryBaseModel.getOption() != null && filterCategoryBaseModel.getOption().size() > 0) {
                                sel_sub_catg_id = filterCategoryBaseModel.getOption().get(0).getId();
                                filterCategoryBaseModel.getOption().get(0).setSelected(true);
                                Map<String, Object> sub_catg_hdr = new HashMap<>();
                                sub_catg_hdr.put("header", HDR_SUB_CATG);
                                sub_catg_hdr.put("filter_list", filterCategoryBaseModel.getOption());
                                // Example: [Category, Subject, Sort] with a category that has
                                // options becomes [Category, Sub-Category, Subject, Sort] after
                                // this insert, so the old Subject section is now at position + 2.
                                glob_filter_dynamic_map_list.add(position + 1, sub_catg_hdr);

                                if (filterCategoryBaseModel.getSubject() != null && filterCategoryBaseModel.getSubject().size() > 0) {
                                    sel_subject_id = filterCategoryBaseModel.getSubject().get(0).getId();
                                    filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                    Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                    glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                    glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                    glob_filter_dynamic_map_list.set(position + 2, glob_filter_dynamic_map_res);
                                } else {
                                    // The new category has options but no subjects, so the shifted
                                    // Subject section is dropped, leaving [Category, Sub-Category,
                                    // Sort].
                                    glob_filter_dynamic_map_list.remove(position + 2);
                                }
                            } else {
                                if (filterCategoryBaseModel.getSubject() != null && filterCategoryBaseModel.getSubject().size() > 0) {
                                    sel_subject_id = filterCategoryBaseModel.getSubject().get(0).getId();
                                    filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                    Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                    glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                    glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                    glob_filter_dynamic_map_list.set(position + 1, glob_filter_dynamic_map_res);
                                } else {
                                    // With neither options nor subjects, the Subject section at
                                    // position + 1 is removed, so Sort follows Category directly.
                                    glob_filter_dynamic_map_list.remove(position + 1);
                                }
                            }
                            filter_adapter.addFilter(glob_filter_dynamic_map_list);
                            break;
                        // Here Sort follows Category directly, so Sub-Category and then Subject
                        // are inserted in front of it when the new category supplies them. The
                        // Subject insert here does not check isQuiz.
                        case HDR_SORT:
                            if (filterCategoryBaseModel.getOption() != null && filterCategoryBaseModel.getOption().size() > 0) {
                                sel_sub_catg_id = filterCategoryBaseModel.getOption().get(0).getId();
                                filterCategoryBaseModel.getOption().get(0).setSelected(true);
                                next_hdr = new HashMap<>();
                                next_hdr.put("header", HDR_SUB_CATG);
                                next_hdr.put("filter_list", filterCategoryBaseModel.getOption());
                                glob_filter_dynamic_map_list.add(position + 1, next_hdr);
                                if (filterCategoryBaseModel.getSubject() != null && filterCategoryBaseModel.getSubject().size() > 0) {
                                    sel_subject_id = filterCategoryBaseModel.getSubject().get(0).getId();
                                    filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                    Map<String, Object> glob_filter_dynamic_map_res = new HashMap<>();
                                    glob_filter_dynamic_map_res.put("header", HDR_SUBJECT);
                                    glob_filter_dynamic_map_res.put("filter_list", filterCategoryBaseModel.getSubject());
                                    // Sub-Category was just inserted at position + 1, so Subject
                                    // goes one place later to keep the order Category,
                                    // Sub-Category, Subject, Sort.
                                    glob_filter_dynamic_map_list.add(position + 2, glob_filter_dynamic_map_res);
                                }
                            } else {
                                if (filterCategoryBaseModel.getSubject() != null && filterCategoryBaseModel.getSubject().size() > 0) {
                                    sel_subject_id = filterCategoryBaseModel.getSubject().get(0).getId();
                                    filterCategoryBaseModel.getSubject().get(0).setSelected(true);
                                    next_hdr = new HashMap<>();
                                    next_hdr.put("header", HDR_SUBJECT);
                                    next_hdr.put("filter_list", filterCategoryBaseModel.getSubject());
                                    glob_filter_dynamic_map_list.add(position + 1, next_hdr);
                                }
                            }
                            filter_adapter.addFilter(glob_filter_dynamic_map_list);
                            break;
                    }
                    break;
                // Sub-category and subject clicks only store the id; the section list stays the
                // same.
                case HDR_SUB_CATG:
                    FilterSubCategoryModel filterSubCategoryModel = (FilterSubCategoryModel) filterBaseModel;
                    sel_sub_catg_id = filterSubCategoryModel.getId();
                    break;
                case HDR_SUBJECT:
                    SubjectModel subjectModel = (SubjectModel) filterBaseModel;
                    sel_subject_id = subjectModel.getId();
                    break;
                // Without isSubCategoryShow the text is turned into a code. For example, "Newest"
                // gives "1", and "Oldest" or any tutor-only option such as "Maximum Followers"
                // gives "2". With isSubCategoryShow the text is stored as it is, for example
                // "Popularity".
                case HDR_SORT:
                    FilterSortModel filterSortModel = (FilterSortModel) filterBaseModel;
                    sel_sort = filterSortModel.getSort_option();
                    if(!isSubCategoryShow)
                    {
                        if(sel_sort.contains("Newest"))
                        {
                            sel_sort ="1";
                        }
                        else
                        {
                            sel_sort ="2";
                        }
                    }


                    break;
            }
        }

    }
}
