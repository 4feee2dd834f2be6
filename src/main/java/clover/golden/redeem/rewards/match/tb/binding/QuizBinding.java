/*
 * Gives typed access to a layout whose root holds a placeholder view and three custom quiz
 * widgets: a start view, a question view and a countdown view. mapBindings fills a five-slot array
 * and each field is cast from its slot, so each cast relies on the layout declaring that widget
 * class for the matching ID. With no variables, the dirty flag is only set by invalidateAll and
 * cleared by executeBindings.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizCountdownView;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizStartView;
import clover.golden.redeem.rewards.match.tb.ui.quiz.widget.QuizView;

public class QuizBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final QuizCountdownView countDownView;
	public final View placeHolderView;
	public final QuizStartView quizStart;
	public final QuizView quizView;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	static {
		// Slot numbers here must match the indexes the constructor reads; countDownView, for
		// example, comes from slot 4.
		viewIdMap.put(R.id.place_holder_view, 1);
		viewIdMap.put(R.id.quiz_start, 2);
		viewIdMap.put(R.id.quiz_view, 3);
		viewIdMap.put(R.id.count_down_view, 4);
	}

	public QuizBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// Size 5 is the root slot 0 plus the four mapped IDs.
		final Object[] bindings = mapBindings(bindingComponent, view, 5, bindingIncludes, viewIdMap);
		this.countDownView = (QuizCountdownView) bindings[4];
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.placeHolderView = (View) bindings[1];
		this.quizStart = (QuizStartView) bindings[2];
		this.quizView = (QuizView) bindings[3];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding pending; requestRebind schedules the pass.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// True only between invalidateAll and the next executeBindings.
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Zeroing the flags under the lock keeps hasPendingBindings() false until the next invalidateAll.
			this.dirtyFlags = 0L;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
