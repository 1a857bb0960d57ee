/*
 * Container for the home top section: the grid navigation list, the horizontal navigation list and
 * an ad model, with model type 4. Either list can be null, since both parseJson methods return
 * null for empty input.
 */
package amodule.model;

import java.util.List;

public class HomeTopModel extends AbsModel {
    private List<HomeGridNavModel> gridModels;
    private List<HomeSecondHorNavModel> horNavModels;
    private AdModel adModel;

    public AdModel getAdModel() {
        return adModel;
    }

    public List<HomeGridNavModel> getGridModels() {
        return gridModels;
    }

    public List<HomeSecondHorNavModel> getHorNavModels() {
        return horNavModels;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setGridModels(List<HomeGridNavModel> gridModels) {
        this.gridModels = gridModels;
    }

    public void setHorNavModels(List<HomeSecondHorNavModel> horNavModels) {
        this.horNavModels = horNavModels;
    }

    @Override
    public int getModelType() {
        // Type code 4, distinct from the values 1 and 3 used by the other models.
        return 4;
    }
}
