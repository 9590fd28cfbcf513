/*
 * Inflates the join-up e-mail layout through DataBindingUtil in a Robolectric activity and checks
 * two-way binding between its EditText and the e-mail LiveData of a SharedJoinUpModel. The
 * EmailModel reaches that LiveData only after injectSharedModel, and the binding observes LiveData
 * only once it has a lifecycle owner.
 */
package com.syretra.android.databinding;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.joinup.EmailModel;
import com.ixdaren.android.viewmodels.joinup.SharedJoinUpModel;
import com.syretra.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DataBindingUtil reaches the app's mapper through the merged mapper and binds the join-up e-mail page both ways. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingGlueTest {

    @After
    public void tearDown() {
        // Koin keeps one global context per process; stopping it after each test lets the next
        // test start its own.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void emailPageFollowsTheSharedEmailLiveDataBothWays() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ViewDataBinding inflated = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.fragment_joinup_email, null, false);
        // If inflation returned some other binding, the failure message shows which object came
        // back.
        assertTrue(String.valueOf(inflated), inflated instanceof FragmentJoinupEmailBindingImpl);

        FragmentJoinupEmailBinding binding = (FragmentJoinupEmailBinding) inflated;
        SharedJoinUpModel shared = new SharedJoinUpModel();
        EmailModel model = new EmailModel();
        model.injectSharedModel(shared);
        // Without a lifecycle owner the binding would not observe the LiveData, and the later
        // setValue would never reach the field.
        binding.setLifecycleOwner(activity);
        binding.setViewmodel(model);
        binding.executePendingBindings();

        shared.getEmailText().setValue("someone@example.com");
        // The LiveData change is applied on the next binding pass; executing pending bindings runs
        // that pass now rather than on the looper.
        binding.executePendingBindings();
        assertEquals("someone@example.com", binding.joinupEmailEt.getText().toString());

        // The assert right after shows this direction needs no binding pass: the text change is
        // written into the LiveData at once.
        binding.joinupEmailEt.setText("other@example.com");
        assertEquals("other@example.com", shared.getEmailText().getValue());
    }
}
