/*
 * Holds a vehicle model's name and id together. toString returns the name alone, so an adapter
 * that shows objects through toString lists names while the chosen object still carries its id.
 */
package com.valvoto.trident_bb.ResellContract;

public class PlanVehcileModel {
    private String model;
    private String modelID;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    //the spinner shows the model
    @Override
    public String toString() {
        return model;
    }
}
