/*
 * Fills a RecyclerView from ClassesViewModel's class list, building a fresh ClassesAdapter for
 * each value the LiveData emits and wiring each row tap to a SubjectBottomDialogFragment for the
 * tapped class.
 */
package com.telmero.feng.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.KotlinClasses.ClassesAdapter;
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener;
import com.telmero.feng.KotlinClasses.test.ClassesViewModel;
import com.telmero.feng.KotlinClasses.test.SubjectBottomDialogFragment;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Clas;

/**
 * Home tab "MCQS": the classes; a tap opens the class's subjects in a bottom sheet, and a subject
 * opens its test hub (TestActivity).
 */
public class ClassesFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_classes, container, false);
        RecyclerView classesRv = view.findViewById(R.id.classes_rv);
        // ViewModelProviders.of(this) scopes the model to the fragment, so it outlives a recreated
        // view.
        ClassesViewModel viewModel = ViewModelProviders.of(this).get(ClassesViewModel.class);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed. Each
        // new list replaces the whole adapter.
        viewModel.getMClassesList().observe(getViewLifecycleOwner(), classes -> {
            ClassesAdapter adapter = new ClassesAdapter(classes, R.layout.item_class);
            adapter.setOnListItemClickListener(new OnListItemClickListener<Clas>() {
                @Override
                public void onItemClick(Clas item, int pos) {
                    // Shown through the child fragment manager under the tag "subjects", so the
                    // sheet belongs to this fragment.
                    new SubjectBottomDialogFragment(item.getSubjects(), item).show(getChildFragmentManager(), "subjects");
                }
            });
            classesRv.setAdapter(adapter);
        });
        return view;
    }
}
