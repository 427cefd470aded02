package net.zentario.minecraftyourself.models.response;

/** A stored skin choice that the preferences keep as JSON (Gson); nothing reads its fields. */
public class Skinsdata {
}
