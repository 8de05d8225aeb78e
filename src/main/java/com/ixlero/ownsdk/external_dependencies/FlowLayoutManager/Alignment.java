/*
 * Three row placements; FlowLayoutManager starts with LEFT until setAlignment picks another.
 */
package com.ixlero.ownsdk.external_dependencies.FlowLayoutManager;

/**
 * Where {@link FlowLayoutManager} puts the items of each row.
 */
public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
