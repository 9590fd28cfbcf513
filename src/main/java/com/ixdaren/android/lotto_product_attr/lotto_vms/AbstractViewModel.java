/*
 * Serializable base type shared by this package's view models.
 */
package com.ixdaren.android.lotto_product_attr.lotto_vms;

import java.io.Serializable;

public abstract class AbstractViewModel implements Serializable
{
}
