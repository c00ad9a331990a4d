-- PostgreSQL schema of the tables the comet.osidimpl managers read and write.
-- Loading it drops and recreates them.
DROP TABLE IF EXISTS id, id_type, agent, agent_type, groups, group_type, group_member,
    useridpwd, function, function_type, qualifier, qualifier_type, authorizations;

-- Ids are stored by their string only; their type is the RMI id type of this first row.
CREATE TABLE id_type (
    id_type_key serial PRIMARY KEY,
    domain varchar NOT NULL,
    authority varchar NOT NULL,
    keyword varchar NOT NULL,
    descr varchar NOT NULL DEFAULT ''
);
INSERT INTO id_type (domain, authority, keyword, descr) VALUES ('id', 'mit.edu', 'RMI', 'RMI-style UID');

CREATE TABLE id (
    idString varchar PRIMARY KEY,
    id_type_key integer NOT NULL DEFAULT 1
);

CREATE TABLE agent_type (
    agent_type_key serial PRIMARY KEY,
    domain varchar NOT NULL,
    authority varchar NOT NULL,
    keyword varchar NOT NULL,
    descr varchar NOT NULL DEFAULT ''
);

CREATE TABLE agent (
    agent_id varchar PRIMARY KEY,
    agent_type_key integer NOT NULL,
    display_name varchar NOT NULL
);

CREATE TABLE group_type (
    group_type_key serial PRIMARY KEY,
    domain varchar NOT NULL,
    authority varchar NOT NULL,
    keyword varchar NOT NULL,
    descr varchar NOT NULL DEFAULT ''
);

CREATE TABLE groups (
    group_id varchar PRIMARY KEY,
    group_type_key integer NOT NULL,
    display_name varchar NOT NULL,
    description varchar NOT NULL
);

CREATE TABLE group_member (
    group_id varchar NOT NULL,
    member_id varchar NOT NULL,
    isGroup boolean NOT NULL,
    PRIMARY KEY (group_id, member_id)
);

CREATE TABLE useridpwd (
    username varchar PRIMARY KEY,
    password varchar NOT NULL,
    agent_id varchar NOT NULL
);

CREATE TABLE function_type (
    function_type_key serial PRIMARY KEY,
    domain varchar NOT NULL,
    authority varchar NOT NULL,
    keyword varchar NOT NULL,
    descr varchar NOT NULL DEFAULT ''
);

CREATE TABLE function (
    function_id varchar PRIMARY KEY,
    function_type_key integer NOT NULL,
    display_name varchar NOT NULL
);

CREATE TABLE qualifier_type (
    qualifier_type_key serial PRIMARY KEY,
    domain varchar NOT NULL,
    authority varchar NOT NULL,
    keyword varchar NOT NULL,
    descr varchar NOT NULL DEFAULT ''
);

CREATE TABLE qualifier (
    qualifier_id varchar PRIMARY KEY,
    display_name varchar NOT NULL
);

CREATE TABLE authorizations (
    agent_id varchar NOT NULL,
    function_id varchar NOT NULL,
    qualifier_id varchar NOT NULL,
    effective_date timestamp,
    expiration_date timestamp
);
