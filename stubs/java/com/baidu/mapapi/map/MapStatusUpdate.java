// Stand-in for the Baidu map SDK's MapStatusUpdate: turns the current status (and view size) into the next one.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current, int width, int height);
}
