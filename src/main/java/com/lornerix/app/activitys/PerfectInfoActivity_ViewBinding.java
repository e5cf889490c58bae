/*
 * Connects the thirteen views of PerfectInfoActivity's layout to its fields, and nulls all of them
 * on unbind. The one-argument constructor searches from the window's decor view, and the
 * two-argument one accepts any root. Each lookup casts to the field's exact type: the
 * support-library text, edit, image and check box classes, plus CircleImageView for the two
 * selection marks.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // The layout must already be set on the window, since every view is looked up under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes the constructor
    // throw an exception naming that field, so the layout must hold all thirteen.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.checkBoy = Utils.findRequiredViewAsType(source, R.id.checkBoy, "field 'checkBoy'", AppCompatCheckBox.class);
    target.checkGirl = Utils.findRequiredViewAsType(source, R.id.checkGirl, "field 'checkGirl'", AppCompatCheckBox.class);
    // The selection marks must be CircleImageView instances, since the activity toggles their
    // visibility next to the gender boxes.
    target.ivBoySelected = Utils.findRequiredViewAsType(source, R.id.ivBoySelected, "field 'ivBoySelected'", CircleImageView.class);
    target.ivGirlSelected = Utils.findRequiredViewAsType(source, R.id.ivGirlSelected, "field 'ivGirlSelected'", CircleImageView.class);
    target.editNick = Utils.findRequiredViewAsType(source, R.id.editNick, "field 'editNick'", AppCompatEditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", AppCompatEditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", AppCompatTextView.class);
    target.editCardNumber = Utils.findRequiredViewAsType(source, R.id.editCardNumber, "field 'editCardNumber'", AppCompatEditText.class);
    target.editAliAccount = Utils.findRequiredViewAsType(source, R.id.editAliAccount, "field 'editAliAccount'", AppCompatEditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // The binding can be cleared only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, so the activity holds no views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.checkBoy = null;
    target.checkGirl = null;
    target.ivBoySelected = null;
    target.ivGirlSelected = null;
    target.editNick = null;
    target.editName = null;
    target.tvBank = null;
    target.editCardNumber = null;
    target.editAliAccount = null;
    target.tvSubmit = null;
  }
}
