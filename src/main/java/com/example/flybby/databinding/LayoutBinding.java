/*
 * Base for hand-written bindings with no variables or expressions: it passes no component and zero
 * observable fields to ViewDataBinding, tags the root, and makes every binding hook a no-op.
 */
package com.example.flybby.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 手写绑定类的共同父类：布局中没有绑定表达式，抽象方法都为空
 */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(View root) {
        // Zero local fields means onFieldChange has nothing registered to receive.
        super(null, root, 0);
        // Tagging the root stores this binding on the view so it can later be found from that
        // view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since no variables exist.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
