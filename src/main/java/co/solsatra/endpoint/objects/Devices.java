/*
 * A serializable list of Device records that adds nothing to ArrayList.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Devices extends ArrayList<Device> implements Serializable {}
