package com.ixdaren.api.model;

import java.io.Serializable;

public abstract class GenericApiModel implements Serializable {
    // empty marker class
}
