package com.oblavia.taxpayreports.api.model;

// Item's "Attachment"; nothing reads its members
public class Attachment {
}
