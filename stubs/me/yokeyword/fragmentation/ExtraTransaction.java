// Stand-in for Fragmentation (me.yokeyword:fragmentation): a start with extra settings.
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {
    public abstract void start(ISupportFragment toFragment);
}
