package com.weltario.pedometer.http.resp;

import java.io.Serializable;

/**
 * The map of a route challenge, cached per challenge.
 */
public class RouteActiveMap implements Serializable {
}
