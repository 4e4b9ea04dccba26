package com.oblavia.taxpayreports.api.model;

// Item's "ItemCategory"; nothing reads its members
public class Category {
}
