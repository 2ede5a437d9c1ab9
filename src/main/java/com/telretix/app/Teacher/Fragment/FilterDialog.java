/*
 * Builds a filter popup for course and quiz lists from a tree of CategoryModel entries. showDialog
 * fills a category spinner. Picking a category fills the sub-category and sort spinners and, for
 * quizzes, a subject spinner, and each pick is stored in instance fields. Every spinner list
 * starts with a placeholder row at position 0, and the parallel id lists get -1 there, so one
 * spinner position indexes both. Done sends the picks to OnDoneClickListerner only once a category
 * is chosen, through onQuizclick or onCourseclick according to isQuiz.
 */
package com.telretix.app.Teacher.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.telretix.app.R;
import com.telretix.app.Teacher.Model.CategoryModel;
import com.telretix.app.Teacher.Model.SubjectCategoryModel;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.utils.PathshalaConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor only stores the context and the listener and fills the fixed sort options.
 * showDialog builds and shows its own separate Dialog, which is kept in the dialog field.
 */
public class FilterDialog extends Dialog {
    private Context context;
    private Dialog dialog;
    /**
     * These ids stay null until a real row is picked in the matching spinner, and they keep their
     * values between showDialog calls on the same instance.
     */
    private Integer categoryItem, subCategoryItem, subjectItem;
    private String sortByItem;
    private boolean isCategorySelected = false;
    private boolean isSubCategorySelected = false;
    private boolean isSortBySelected = false;
    private boolean isSubjectSelected = false;
    /**
     * Holds the sort choices with "Sort by" at index 0. The chosen text itself, not its index, is
     * what gets passed on.
     */
    private List<String> SortByList = new ArrayList<>();
    private OnDoneClickListerner onDoneClickListerner;


    public FilterDialog(@NonNull Context context, OnDoneClickListerner onDoneClickListerner) {
        super(context);
        this.context = context;
        this.onDoneClickListerner = onDoneClickListerner;
        SortByList.add("Sort by");
        SortByList.add("Popularity");
        SortByList.add("Newest");

    }

    /**
     * Preselects the category whose id equals the app's saved preference id. For example, with
     * category ids 7 and 9 and a preference of 9, the loop stops at index 1 and position 2 is
     * selected, one past it because of the placeholder row. If no id matches, index stays -1 and
     * position 0, the placeholder, is selected. A preference of -1 or a null list leaves the
     * spinner untouched.
     */
    private void setSelectedCategory(@NonNull Spinner category, List<CategoryModel> mCategory) {
        Integer index;
        int preferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();
        Log.d("preferenceId", "onViewCreated: "+preferenceId);
        if(preferenceId != -1 && mCategory!=null ) {
            index = -1;
            for (int i = 0; i < mCategory.size(); i++) {
                if (mCategory.get(i).getId() == preferenceId ) {
                    index = i;
                    break;
                }
            }
            category.setSelection(index + 1);
        }
    }

    public void showDialog(List<CategoryModel> categoryModelList, boolean isQuiz) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.filter_dialog);

        final Spinner categorySpinner = dialog.findViewById(R.id.category_spinner);
        final Spinner subCategorySpinner = dialog.findViewById(R.id.sub_category_spinner);
        final Spinner sortSpinner = dialog.findViewById(R.id.sort_by_spinner);
        final Spinner subjectSpinner = dialog.findViewById(R.id.subject_spinner);
        final View categoryContainer = dialog.findViewById(R.id.category_container);
        final View subCategoryContainer = dialog.findViewById(R.id.sub_category_container);
        final View featuredContainer = dialog.findViewById(R.id.sort_by_container);
        final View subjectContainer = dialog.findViewById(R.id.subject_container);
        final List<String> categoryItems = new ArrayList<>();
        final List<Integer> categoryIds = new ArrayList<>();
        final List<String> subCatItems = new ArrayList<>();
        final List<String> subjectItemList = new ArrayList<>();
        final List<Integer> subCatIds = new ArrayList<>();
        final List<Integer> subjectItemListIds = new ArrayList<>();
        for (CategoryModel categoryModel : categoryModelList) {
            categoryItems.add(categoryModel.getValue());
            categoryIds.add(categoryModel.getId());
        }

        // The placeholder is inserted at index 0 of both lists so they stay aligned, which puts
        // input category n at spinner position n + 1.
        categoryIds.add(0, -1);
        categoryItems.add(0, "Select Catagory");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, categoryItems);
        categorySpinner.setAdapter(adapter);
        // Hides the app-wide progress dialog once the category adapter is set.
        PathshalaApplication.getInstance().dismissProgressDialog();
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rows are told apart from the placeholder by their text, not by their position.
                if (!categoryItems.get(position).equals("Select Catagory")) {
                    isCategorySelected = true;
                    subCategoryContainer.setVisibility(View.VISIBLE);
                    featuredContainer.setVisibility(View.VISIBLE);
                    subjectContainer.setVisibility(View.VISIBLE);
                    // Subtracting one from the position skips the placeholder and maps back into
                    // categoryModelList. For example, position 2 reads element 1, while
                    // categoryIds.get(2) gives its id, such as 9.
                    List<CategoryModel> subCategoryList = categoryModelList.get(position - 1).getOption();
                    categoryItem = categoryIds.get(position);
                    // Both lists are cleared first, so picking another category replaces the
                    // previous sub-categories instead of adding to them.
                    subCatItems.clear();
                    subCatIds.clear();
                    for (CategoryModel categoryModelList : subCategoryList) {
                        subCatItems.add(categoryModelList.getValue());
                        subCatIds.add(categoryModelList.getId());
                    }
                    subCatIds.add(0, -1);
                    subCatItems.add(0, "Select Sub category");
                    // After the placeholder is inserted this list is never empty, so every
                    // category pick sets both the sub-category adapter and the sort adapter.
                    if (!subCatItems.isEmpty()) {
                        ArrayAdapter<String> subCatAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, subCatItems);
                        subCategorySpinner.setAdapter(subCatAdapter);

                        ArrayAdapter<String> sortByAapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, SortByList);
                        sortSpinner.setAdapter(sortByAapter);

                    }
                    List<SubjectCategoryModel> mSubjectList =  categoryModelList.get(position - 1).getSubject();
                    // The subject row is filled only for quizzes whose category has subjects.
                    // Otherwise the row is hidden and the subject pick is cleared, so onQuizclick
                    // then receives a null subject.
                    if (mSubjectList.size()>0 && isQuiz) {
                        subjectItemList.clear();
                        subjectItemListIds.clear();
                        for (SubjectCategoryModel categoryModelList : mSubjectList) {
                            subjectItemList.add(categoryModelList.getName());
                            subjectItemListIds.add(categoryModelList.getId());
                        }
                        subjectItemListIds.add(0, -1);
                        subjectItemList.add(0, "Select subject");
                        if (!subjectItemList.isEmpty()) {
                            ArrayAdapter<String> subCatAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, subjectItemList);
                            subjectSpinner.setAdapter(subCatAdapter);
                        }
                    } else {
                        subjectContainer.setVisibility(View.GONE);
                        isSubjectSelected = false;
                        subjectItem = null;
                    }
                } else {
                    isCategorySelected = false;
                    subCategoryContainer.setVisibility(View.GONE);
                    featuredContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder sets the sub-category id to null, not -1, so callers
                // receive null.
                if (!subCatItems.get(position).equals("Select Sub category")) {
                    isSubCategorySelected = true;
                    subCategoryItem = subCatIds.get(position);
                } else {
                    isSubCategorySelected = false;
                    subCategoryItem = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!subjectItemList.get(position).equals("Select subject")) {
                    isSubjectSelected = true;
                    // The id is read at the same position from the list that parallels the subject
                    // names.
                    subjectItem = subjectItemListIds.get(position);
                } else {
                    isSubjectSelected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the option text itself, for example "Newest", which Done passes on as
                // sortByItem.
                if (!SortByList.get(position).equals("Sort by")) {
                    isSortBySelected = true;
                    sortByItem = SortByList.get(position);
                } else {
                    isSortBySelected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button done = dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category is the only required field, so sub-category, subject and sort may reach
                // the callback as null. The popup closes only after the callback has run.
                if (isCategorySelected) {
                    if (isQuiz) {
                        onDoneClickListerner.onQuizclick(categoryItem, subCategoryItem,subjectItem, sortByItem);
                    } else {
                        onDoneClickListerner.onCourseclick(categoryItem, subCategoryItem, sortByItem);
                    }
                    dialog.dismiss();
                } else
                    Toast.makeText(context, "Please select Required Field", Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog is shown first. With FILTER_VIEW_ALL set, the saved category is then selected
        // and the spinner disabled, so the user can only narrow within that category.
        dialog.show();
        if (PathshalaConstants.FILTER_VIEW_ALL){
            setSelectedCategory(categorySpinner,categoryModelList);
            categorySpinner.setEnabled(false);
        }
        // Stretches the dialog window to full width, with its height wrapping the content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Receives the filter picks once Done succeeds. Course filters carry no subject id.
     */
    public interface OnDoneClickListerner {
        void onCourseclick(Integer categoryItem, Integer subCategoryItem, String sortByItem);

        void onQuizclick(Integer categoryItem, Integer subCategoryItem, Integer subjectItem, String sortByItem);
    }
}
