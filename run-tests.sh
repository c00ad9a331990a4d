#!/usr/bin/env bash
# Builds the project and runs every test: starts PostgreSQL with the "security" database and its
# schema, and runs the tests under Xvfb so the Swing dialogs can open. Installs Debian's
# postgresql, xvfb and xauth when they are missing. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"

missing=""
command -v pg_ctlcluster >/dev/null || missing="$missing postgresql"
command -v xvfb-run >/dev/null || missing="$missing xvfb"
command -v xauth >/dev/null || missing="$missing xauth"
if [ -n "$missing" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing >/dev/null
fi

version=$(ls /etc/postgresql | sort -n | tail -n 1)
if ! pg_lsclusters -h | awk -v v="$version" '$1 == v && $2 == "main"' | grep -q online; then
  pg_ctlcluster --skip-systemctl-redirect "$version" main start
fi
as_postgres() { runuser -u postgres -- "$@"; }
if ! as_postgres psql -tAc "SELECT 1 FROM pg_roles WHERE rolname = 'comet'" | grep -q 1; then
  as_postgres psql -qc "CREATE ROLE comet LOGIN PASSWORD 'comet'"
fi
if ! as_postgres psql -tAc "SELECT 1 FROM pg_database WHERE datname = 'security'" | grep -q 1; then
  as_postgres createdb -O comet security
fi
PGPASSWORD=comet psql -q -h localhost -U comet -d security -v ON_ERROR_STOP=1 \
  -f src/main/resources/schema.sql >/dev/null

xvfb-run -a mvn -B test
