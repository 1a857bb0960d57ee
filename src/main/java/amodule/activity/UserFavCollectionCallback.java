/*
 * Acts on the user's collection count: any entries switch UserFav to the user list, and none sends
 * message 3 for the empty view.
 */
package amodule.activity;

class UserFavCollectionCallback implements UserFav.OnHasDataCallback {
    final UserFavDataCallback owner;
    UserFavCollectionCallback(UserFavDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void hasData() {
        owner.fav.switchToUser();
    }

    @Override
    public void noData() {
        owner.fav.handler.sendEmptyMessage(3);
    }
}
