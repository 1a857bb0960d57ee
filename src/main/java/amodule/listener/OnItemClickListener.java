/*
 * Generic click callback that receives an item's position and its data, without a View argument.
 */
package amodule.listener;

public interface OnItemClickListener <T>{
    void onItemClick(int position, T data);
}
